/*
 * Shows a single post: onCreate reads the post id from the fragment arguments, and onViewCreated
 * fetches the post through HttpService in a coroutine, then fills a title, a QR code image and an
 * HTML WebView. The QR code arrives as a string whose base64 part after the first comma is decoded
 * into a bitmap. A long press on that image saves the bitmap as a JPEG under the public pictures
 * directory and asks the media scanner to index it.
 */
package org.prinenia.fragment

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Bundle
import android.os.Environment
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import org.prinenia.R
import org.prinenia.http.HttpService

/**
 * 查看帖子
 *
 * Use the [PostViewFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class PostViewFragment : Fragment() {

    /**
     * Stays null unless the arguments Bundle carries a "postId" string; null or empty means
     * nothing is loaded.
     */
    private var postId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            postId = it.getString("postId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_post_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val postTitleTextView = view.findViewById<TextView>(R.id.fragmentPostTitle)
        val fragmentQrCodeImageView = view.findViewById<ImageView>(R.id.fragmentQrCode)
        val postContentWebView = view.findViewById<WebView>(R.id.fragmentPostContent)
        postId?.let {
            if (it.isNotEmpty()) {
                // The coroutine is bound to the fragment's lifecycle, and the suspend call does
                // not block the main thread, so views are set directly after it returns.
                lifecycleScope.launch {
                    // Any failure is printed and ends the coroutine, leaving all three views
                    // unfilled.
                    val pagePost = try {
                        HttpService.getInstance().getPost(it)
                    } catch (e: Exception) { e.printStackTrace(); return@launch }
                    postTitleTextView.text = pagePost.post.postTitle

                    // A value like "prefix,AAAA" yields "AAAA"; with no comma the whole string is
                    // kept.
                    val base64QrCode = pagePost.qrCodeImage.substringAfter(',')
                    val qrCodeDecodeBytes = Base64.decode(base64QrCode, Base64.DEFAULT)
                    // The result is null when the bytes are not a decodable image, so the view
                    // then shows nothing.
                    val bitmap =
                        BitmapFactory.decodeByteArray(qrCodeDecodeBytes, 0, qrCodeDecodeBytes.size)
                    fragmentQrCodeImageView.setImageBitmap(bitmap)
                    // The listener returns saveImage's result, so the long click is consumed only
                    // when saving succeeded.
                    fragmentQrCodeImageView.setOnLongClickListener {
                        saveImage(bitmap)
                    }

                    // The base URL matches HttpService's HOST constant, giving relative links and
                    // images in the HTML a host to resolve against.
                    postContentWebView.loadDataWithBaseURL(
                        "https://www.app-host.example",
                        pagePost.post.postContent,
                        "text/html",
                        "UTF-8",
                        null
                    )
                }
            }
        }
    }

    /**
     * 保存图片
     */
    private fun saveImage(finalBitmap: Bitmap): Boolean {
        val externalPicturesPath =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)

        // The mkdirs result is ignored; if the folder cannot be made, opening the stream fails and
        // the catch below returns false.
        val dir = File("$externalPicturesPath/qrCode")
        dir.mkdirs()

        // Names have one-second resolution, so a second save within the same second deletes and
        // replaces the earlier file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val fileName = "qrCode_$timeStamp.jpg"
        val file = File(dir, fileName)
        if (file.exists()) {
            file.delete()
        }

        try {
            // use closes the stream even if compress throws; 100 is the highest JPEG quality.
            FileOutputStream(file).use { out ->
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                out.flush()
            }

            // Scanning lets gallery apps see the new file; no MIME types or callback are given.
            MediaScannerConnection.scanFile(
                activity,
                arrayOf(file.absolutePath),
                null,
                null
            )
            Toast.makeText(
                activity,
                R.string.qrcode_download_success,
                Toast.LENGTH_LONG
            ).show()

            return true
        } catch (e: Exception) {
            // Any failure while writing is only printed, and the method falls through to return
            // false.
            e.printStackTrace()
        }
        return false
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment PostViewFragment.
         */
        @JvmStatic
        fun newInstance(): PostViewFragment {
            return PostViewFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
