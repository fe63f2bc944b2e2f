/*
 * Pairs one post theme with the list of posts grouped under it.
 */
package org.prinenia.entity

data class PostListByTheme (
    val postTheme: PostTheme,
    val posts: List<Post>
)
