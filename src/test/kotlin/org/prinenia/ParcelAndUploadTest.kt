/*
 * Checks that UploadRequestBody writes its input stream unchanged with the given media type. It
 * also checks that Post and User come back equal after being written to a Parcel and read back,
 * with the nullable image and avatar fields both null and set.
 */
package org.prinenia

import android.os.Parcel
import java.io.ByteArrayInputStream
import java.io.SequenceInputStream
import okio.Buffer
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.adapter.UploadRequestBody
import org.prinenia.entity.Post
import org.prinenia.entity.User
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParcelAndUploadTest {
    @Test
    fun uploadRequestBodyStreamsTheBytesWithItsMediaType() {
        // 20000 bytes cycling through 0 to 250, so any reordering or truncation shows up in the
        // comparison.
        val bytes = ByteArray(20_000) { (it % 251).toByte() }
        val body = UploadRequestBody("image/jpeg", ByteArrayInputStream(bytes))
        assertEquals("image/jpeg", body.contentType().toString())
        val sink = Buffer()
        body.writeTo(sink)
        assertArrayEquals(bytes, sink.readByteArray())

        // A stream that tells only part of its length ahead: the declared length is unknown (-1) or all of it.
        val parts = UploadRequestBody("image/jpeg", SequenceInputStream(ByteArrayInputStream(bytes), ByteArrayInputStream(bytes)))
        val declared = parts.contentLength()
        parts.writeTo(sink)
        assertTrue(declared == -1L || declared == sink.size)
    }

    /**
     * Writes, rewinds to position 0 so that reading starts at the beginning, reads, then recycles
     * the parcel.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    @Test
    fun postsAndUsersComeBackEqualFromAParcel() {
        for (image in listOf(null, "/uploads/a.jpg")) {
            val post = Post("1", "Title", "Desp", "<p>Content</p>", image, "2026-12-17 10:00:00", "kate")
            assertEquals(post, roundTrip({ post.writeToParcel(it, 0) }, { Post.CREATOR.createFromParcel(it) }))
        }
        for (avatar in listOf(null, "/avatars/kate.png")) {
            val user = User("7", "kate", "Kate King", "kate@example.org", 2, "en", "hash", setOf("user"), avatar, null, null)
            // User goes through writeParcelable and readParcelable, which also write and read its
            // class name, while Post uses its CREATOR directly.
            assertEquals(user, roundTrip({ it.writeParcelable(user, 0) }, { it.readParcelable(User::class.java.classLoader, User::class.java) }))
        }
    }
}
