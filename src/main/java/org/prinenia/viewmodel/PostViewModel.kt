package org.prinenia.viewmodel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import org.prinenia.entity.Post
import org.prinenia.repository.postRepository

/**
 * zoneId and postThemeId may be null and go unchanged to postRepository.
 */
class PostViewModel: ViewModel() {
    // 主题帖子列表
    fun getPostListByThemeFlow(locale: String, zoneId: Int?, postThemeId: Int?): Flow<PagingData<Post>> =
        postRepository.getPagingDataByTheme(locale, zoneId, postThemeId)
    // 用户帖子列表
    fun getPostListByUser(userId:String): Flow<PagingData<Post>> =
        postRepository.getPagingDataByUser(userId)
}
