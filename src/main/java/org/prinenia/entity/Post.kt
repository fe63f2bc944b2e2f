/*
 * Holds one post and makes it Parcelable by hand. writeToParcel writes the seven fields as strings
 * in declaration order, and createFromParcel reads them back in that same order, so the two must
 * change together. Only featuredImage may come back null, and every other read uses !!, which
 * throws if a null is found.
 */
package org.prinenia.entity

import android.os.Parcel
import android.os.Parcelable

data class Post(
    val id: String,
    val postTitle: String,
    val postDesp: String,
    val postContent: String,
    val featuredImage: String?,
    val editedTime: String,
    val userName: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(postTitle)
        out.writeString(postDesp)
        out.writeString(postContent)
        out.writeString(featuredImage)
        out.writeString(editedTime)
        out.writeString(userName)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Post> = Creator()
    }

    class Creator : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post {
            return Post(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Post?> {
            return arrayOfNulls(size)
        }
    }
}
