package org.prinenia.adapter

import java.io.InputStream
import kotlin.io.use
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UploadRequestBody(private val mediaType: String, private val inputStream: InputStream): RequestBody() {

    /**
     * available() counts bytes still unread, so this length only matches the body before writeTo
     * runs.
     */
    override fun contentLength(): Long {
        return inputStream.available().toLong()
    }

    override fun contentType(): MediaType? {
        return mediaType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileLength = inputStream.available()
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
