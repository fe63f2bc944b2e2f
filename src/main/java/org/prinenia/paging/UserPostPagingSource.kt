/*
 * Loads one user's posts page by page for Paging 3, using the same keys as the front-page source
 * but filtered only by userId.
 */
package org.prinenia.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.prinenia.entity.Post
import org.prinenia.http.HttpService

private const val INITPAGEINDEX = 1

class UserPostPagingSource(
    private val httpService:HttpService,
    private val initPageSize:Int,
    private val userId:String
):PagingSource<Int, Post>(){
    override fun getRefreshKey(state: PagingState<Int, Post>): Int? {
        val anchorPosition = state.anchorPosition
        // A refresh restarts near the anchor, taking the closest page's key as its prevKey plus
        // one or, failing that, its nextKey minus one.
        return anchorPosition?.let {
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1) ?: state.closestPageToPosition(
                anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
        return try {
            val nextPagerIndex = params.key ?: INITPAGEINDEX
            val pageSize = params.loadSize
            val response = httpService.userPostList(userId = userId, pageIndex = nextPagerIndex,pageSize = pageSize)
            LoadResult.Page(
                data = response,
                prevKey = if (nextPagerIndex > 1) nextPagerIndex - 1 else null,
                // a larger load spans several pages of initPageSize, so skip ahead by that many
                nextKey = if (response.isNotEmpty()) nextPagerIndex + (pageSize / initPageSize) else null
            )
        } catch (exception: Exception) {
            // Any exception from the request is returned as LoadResult.Error instead of being
            // thrown, so Paging shows an error state and can retry this key.
            LoadResult.Error(exception)
        }
    }

}
