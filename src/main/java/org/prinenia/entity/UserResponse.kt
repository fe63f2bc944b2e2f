/*
 * Wraps a status flag with an optional user and an optional message.
 */
package org.prinenia.entity

data class UserResponse (
    var status: Boolean,
    var user: User?,
    var message: String?
)
