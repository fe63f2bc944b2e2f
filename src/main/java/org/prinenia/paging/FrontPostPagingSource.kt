/*
 * Loads front-page posts for a locale and an optional zone and theme, one numbered page at a time,
 * for Paging 3. Each load sends its key as pageIndex, with the requested load size, to
 * HttpService. The keys it returns chain the next and previous requests.
 */
package org.prinenia.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.prinenia.entity.Post
import org.prinenia.http.HttpService

private const val INITPAGEINDEX = 1

class FrontPostPagingSource(
    private val httpService:HttpService,
    private val initPageSize:Int,
    private var locale:String,
    private var zoneId:Int?,
    private var postThemeId:Int?
):PagingSource<Int, Post>(){
    override fun getRefreshKey(state: PagingState<Int, Post>): Int? {
        val anchorPosition = state.anchorPosition
        return anchorPosition?.let {
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(
                anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
        return try {
            // A null key means the first load, or a refresh with no anchor, so loading starts at
            // page 1.
            val nextPagerIndex = params.key ?: INITPAGEINDEX
            val pageSize = params.loadSize
            val response = httpService.getFrontPostList(locale = locale,zoneId = zoneId, postThemeId = postThemeId, pageIndex = nextPagerIndex,pageSize = pageSize)
            // With initPageSize 6 and a first load of 18, key 1 gives nextKey 1 + 18/6 = 4, while
            // an empty list gives null and stops appending.
            LoadResult.Page(
                data = response,
                prevKey = if (nextPagerIndex > 1) nextPagerIndex - 1 else null,
                // a larger load spans several pages of initPageSize, so skip ahead by that many
                nextKey = if (response.isNotEmpty()) nextPagerIndex + (pageSize / initPageSize) else null
            )
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }

}
