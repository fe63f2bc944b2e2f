/*
 * Holds a user's account and profile data, made Parcelable so it can be carried in Android Intents
 * or Bundles.
 */
package org.prinenia.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class User (val id: String?,
                 var userName: String,
                 var fullName: String,
                 var userEmail: String,
                 var zoneId: Int,
                 var userLocale: String,
                 var userPassword: String,
                 val userRoles: Set<String>?,
                 var avatarImage: String?,
                 var userIp: String?,
                 var pageLink: String?
                ) : Parcelable
