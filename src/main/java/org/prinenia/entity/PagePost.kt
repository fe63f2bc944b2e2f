/*
 * Pairs a Post with its qrCodeImage string so both are passed together as one value.
 */
package org.prinenia.entity

data class PagePost(
    val post: Post,
    val qrCodeImage: String
)
