package org.prinenia.entity

/**
 * Everything one page needs: the InitConfig fields plus its themes and post lists.
 */
data class PageDataList(
    val locale: String, // e.g. en_US
    val supportedLangs: Map<String, String>, // e.g. en_US=English,fr_DZ=français
    val defaultZone: Zone,
    val zones: List<Zone>, // e.g. [{"id":1,"title":"Category 1"},{"id":1,"title":"Category 1"}]

    val postThemes: List<PostTheme>,
    val postLists: List<PostListByTheme>
)
