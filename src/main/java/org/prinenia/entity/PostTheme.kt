/*
 * Holds a post theme's id, its string-keyed name map and its ordering index.
 */
package org.prinenia.entity

data class PostTheme (
    val id: Int,
    val themeName : Map<String, String>,
    val orderIndex : Int
)
