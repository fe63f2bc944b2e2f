package org.prinenia.adapter

import java.io.InputStream
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UploadRequestBody(private val mediaType: String, private val inputStream: InputStream): RequestBody() {

    /**
     * Unknown (-1): available() may count only part of a stream, so the body is sent without a
     * declared length.
     */
    override fun contentLength(): Long {
        return -1
    }

    override fun contentType(): MediaType? {
        return mediaType.toMediaTypeOrNull()
    }

    // The stream is read once, so OkHttp must not write this body again on a retry or redirect.
    override fun isOneShot(): Boolean = true

    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)

        // use closes the stream afterwards, so this body can be written only once.
        inputStream.use {
            var read: Int
            while (it.read(buffer).also { i -> read = i } != -1) {
                sink.write(buffer, 0, read)
            }
        }
    }
}
