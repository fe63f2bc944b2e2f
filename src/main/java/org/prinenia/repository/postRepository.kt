package org.prinenia.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import org.prinenia.entity.Post
import org.prinenia.http.HttpService
import org.prinenia.paging.FrontPostPagingSource
import org.prinenia.paging.UserPostPagingSource

object postRepository {
    /**
     * The same value goes to PagingConfig and to the sources as initPageSize, so loadSize divided
     * by it counts pages.
     */
    private const val PAGESIZE = 6

    private val httpService = HttpService.getInstance()

    /**
     * Each call builds a new Pager and flow, and each refresh of it a new source. A null zoneId or
     * postThemeId is passed unchanged to the request.
     */
    fun getPagingDataByTheme(locale:String, zoneId:Int?, postThemeId:Int?): Flow<PagingData<Post>>{
        val postPageSource = { FrontPostPagingSource(httpService, PAGESIZE, locale, zoneId, postThemeId) }
        return Pager(config = (PagingConfig(pageSize = PAGESIZE)),
            pagingSourceFactory = postPageSource
        ).flow
    }

    fun getPagingDataByUser(userId: String):Flow<PagingData<Post>>{
        val userPostPageSource = { UserPostPagingSource(httpService, PAGESIZE, userId) }
        return Pager(config = (PagingConfig(pageSize = PAGESIZE)),
        pagingSourceFactory = userPostPageSource
        ).flow
    }
}
