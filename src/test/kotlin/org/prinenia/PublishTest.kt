/*
 * Tests publishing a post with a theme, checked fields and uploaded images. PickedImages serves
 * test PNG files as content URIs in place of the photo picker, and pick writes one such file and
 * returns its URI as the picker's result. The test then walks through the form's checks, two
 * uploads, an offline upload and publish, and the final publish, then finds the new post on the
 * server and in the console. GraphicsMode NATIVE makes Robolectric draw real bitmaps, which the
 * final pixel check relies on.
 */
package org.prinenia

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.prinenia.service.SharedPreferencesUtil
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Stands in for the system photo picker's side: serves the PNG files that a test picks. */
class PickedImages : ContentProvider() {
    override fun onCreate() = true
    /**
     * Files are looked up by the URI's last path segment in the cache directory, where pick writes
     * them.
     */
    private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
    override fun getType(uri: Uri) = "image/png"
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)
    /**
     * Answers with the display name and size columns for the picked file; the projection and other
     * arguments are ignored.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(uri.lastPathSegment, file(uri).length())) }
    /**
     * Writing is not supported: insert returns null, and update and delete report zero rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishTest {
    @get:Rule
    val stub = StubRule()

    private fun pick(activity: PostPublishActivity, name: String, rgb: Int) {
        // A 40 by 30 image of one colour, so the check at the end can tell which picture became
        // the featured image from its centre pixel.
        val image = BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = java.awt.Color(rgb); fillRect(0, 0, 40, 30) }
        ImageIO.write(image, "png", File(activity.cacheDir, name))
        activity.findViewById<Button>(R.id.imageButton).performClick()
        // The image button must start an activity for result; its intent is answered with
        // RESULT_OK and the file's content URI, as a picker would answer.
        val launch = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(launch.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://picked.images/$name")))
    }

    @Test
    fun publishChecksTheFormUploadsPickedImagesAndListsTheNewPost() {
        // Registers PickedImages under the authority picked.images, which the URIs built by pick
        // use.
        Robolectric.setupContentProvider(PickedImages::class.java, "picked.images")
        val user = Stub.register("jane", zoneId = 3, locale = "zh_CN")
        SharedPreferencesUtil.saveUser(RuntimeEnvironment.getApplication(), user)
        // Offline, the themes cannot load, so the spinner stays empty.
        assertEquals(0, offline { start(PostPublishActivity::class.java).also { settle() } }.findViewById<Spinner>(R.id.postThemes).count)
        val activity = start(PostPublishActivity::class.java)
        val themes = activity.findViewById<Spinner>(R.id.postThemes)
        idleUntil { themes.adapter != null && activity.themeId != null }
        // The themes are named in zh_CN, the user's locale, and position 1 selects theme id 2.
        assertEquals(listOf("新闻", "生活", "科技"), (0 until themes.count).map { themes.getItemAtPosition(it) })
        themes.setSelection(1)
        idleUntil { activity.themeId == 2 }

        val post = activity.findViewById<Button>(R.id.postButton)
        val message = activity.findViewById<TextView>(R.id.postPublishMessage)
        // An empty title is refused first and then an empty content, and nothing is published.
        post.performClick()
        assertEquals(activity.getString(R.string.post_title_unempty_message), message.text.toString())
        activity.findViewById<EditText>(R.id.postTitle).setText("Spring")
        post.performClick()
        assertEquals(activity.getString(R.string.post_content_unempty_message), message.text.toString())
        assertTrue(Stub.call { userPostList(user.id!!, 1, 6) }.isEmpty())

        pick(activity, "first.png", 0xFF0000)
        idleUntil { activity.postUploadedImages.size == 1 }
        pick(activity, "second.png", 0x0000FF)
        idleUntil { activity.postUploadedImages.size == 2 }
        assertEquals(2, activity.findViewById<LinearLayout>(R.id.postImagesLayout).childCount)
        // A pick made offline fails to upload and adds no image.
        offline { pick(activity, "lost.png", 0x00FF00); settle() }
        assertEquals(2, activity.postUploadedImages.size)

        activity.findViewById<EditText>(R.id.postContent).setText("<p>Flowers</p>")
        // A publish attempted offline must leave the button enabled for another try.
        offline { post.performClick(); settle() }
        assertTrue(post.isEnabled)
        post.performClick()
        var next: Intent? = null
        idleUntil { next = shadowOf(activity).nextStartedActivity; next?.component != null }
        assertEquals(ConsoleActivity::class.java.name, next!!.component!!.className)

        val published = Stub.call { userPostList(user.id!!, 1, 6) }.single()
        // The stored description is the content with its tags removed, as Flowers shows.
        assertEquals(listOf("Spring", "<p>Flowers</p>", "Flowers"), listOf(published.postTitle, published.postContent, published.postDesp))
        // The first uploaded image becomes the featured image.
        assertEquals(activity.postUploadedImages[0], published.featuredImage)
        // The post is listed under theme ids 2 and 8 for the user's zone 3 and locale zh_CN.
        for (theme in listOf(2, 8)) assertEquals(listOf(published), Stub.call { getFrontPostList("zh_CN", 3, theme, 1, 6) })

        // The console is started with the intent that the publish screen sent.
        val console = start(ConsoleActivity::class.java, next)
        idleUntil { (console.list()?.adapter?.itemCount ?: 0) == 1 }
        // The row shows the first picked image, loaded from the stand-in at its upload path.
        val featured = console.findViewById<ImageView>(R.id.featuredImage)
        idleUntil { featured.drawable is BitmapDrawable }
        val bitmap = (featured.drawable as BitmapDrawable).bitmap
        // Red is the colour pick gave to first.png.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }
}
