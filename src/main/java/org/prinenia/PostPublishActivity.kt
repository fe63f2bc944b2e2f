/*
 * Builds the screen for writing a post. It loads post themes into a spinner, lets the user pick
 * images that are shown at once and uploaded in the background, and publishes the title, content,
 * chosen theme and uploaded image names. The listeners share state through fields: the theme
 * loader and the spinner fill postThemes and themeId, and postUploadedImages grows as uploads
 * succeed and is read when the post button is pressed. Publishing needs a stored user and a
 * selected theme. On success control moves to ConsoleActivity.
 */
package org.prinenia

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.OpenableColumns
import android.util.Size
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.prinenia.entity.PostTheme
import org.prinenia.entity.User
import org.prinenia.http.HttpService
import org.prinenia.service.DisplayMetrics
import org.prinenia.service.SharedPreferencesUtil
import org.prinenia.service.TabBottomService

class PostPublishActivity : AppCompatActivity() {
    /**
     * Holds the themes that have a name in the user's locale. It is null until the background load
     * finishes, and it stays null if that load throws.
     */
    private var postThemes: List<PostTheme>? = null
    /**
     * Id of the theme selected in the spinner. It stays null until the first selection, and while
     * it is null a press on the post button does nothing.
     */
    var themeId: Int? = null
    /**
     * Server-side names returned by imageUpload, sent with the post. An image whose upload failed
     * or is still running is left out.
     */
    val postUploadedImages = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_post_publish)

        TabBottomService.setTabBottomListener(this)

        // Read once here. The click handler and the upload callback both capture this value, so a
        // user stored later is not seen by this screen instance.
        val user: User? = SharedPreferencesUtil.getUser(this)
        val imageButton: Button = findViewById(R.id.imageButton)
        val postImagesLayout: LinearLayout = findViewById(R.id.postImagesLayout)
        val postButton: Button = findViewById(R.id.postButton)
        val publishMessage: TextView = findViewById(R.id.postPublishMessage)

        postButton.setOnClickListener {
            val postTitle: EditText = findViewById(R.id.postTitle)
            val postContent: EditText = findViewById(R.id.postContent)
            val postTitleText = postTitle.text.toString()
            val postContentText = postContent.text.toString()

            // A missing user or theme returns silently with no message; only the empty-field
            // checks write to publishMessage.
            if (user != null && themeId != null) {
                if(postTitleText.isEmpty()) {
                    publishMessage.text = getString(R.string.post_title_unempty_message)
                }
                else if(postContentText.isEmpty()) {
                    publishMessage.text = getString(R.string.post_content_unempty_message)
                }
                else {
                    // Disabling the button blocks duplicate posts while the request runs; it is
                    // re-enabled only when publishing fails or no response comes.
                    postButton.isEnabled = false
                    publishMessage.text = ""
                    lifecycleScope.launch {
                        // Any exception from the request becomes false, so a network error takes
                        // the same path as a rejected post and re-enables the button.
                        val postPublishResult: Boolean = try {
                            HttpService.getInstance().postPublish(
                                user.id!!,
                                user.userLocale,
                                themeId!!,
                                postTitleText,
                                postContentText,
                                postUploadedImages
                            )
                        } catch (e: Exception) { e.printStackTrace(); false }

                        if (postPublishResult) {
                            // Assigns the activity's own intent property, replacing the intent
                            // this activity was started with, before launching ConsoleActivity.
                            intent = Intent(this@PostPublishActivity, ConsoleActivity::class.java)
                            startActivity(intent)
                        } else {
                            postButton.isEnabled = true

                            println(postPublishResult)
                        }
                    }
                }
            }
        }

        val postThemesSpinner: Spinner = findViewById(R.id.postThemes)
        lifecycleScope.launch {
            // Only themes named in the user's locale are kept, so spinner rows and postThemes share
            // indexes.
            postThemes = try {
                // A failed request ends this coroutine early, which leaves postThemes null and the
                // spinner without an adapter, so no theme can be chosen.
                HttpService.getInstance().getThemes().filter { it.themeName[user?.userLocale] != null }
            } catch (e: Exception) { e.printStackTrace(); return@launch }
            val postThemeNames = ArrayList<String>()
            for (theme: PostTheme in postThemes!!) {
                // The filter above guarantees a name for each theme, so this adds exactly one
                // entry per theme and keeps both lists aligned.
                theme.themeName[user?.userLocale]?.let { postThemeNames.add(it) }
            }
            val postThemesAdapter =
                ArrayAdapter(
                    this@PostPublishActivity, androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, postThemeNames
                )
            // Shifts the dropdown 30 dp down, converted to pixels for this display.
            postThemesSpinner.dropDownVerticalOffset = DisplayMetrics.getDp(this@PostPublishActivity, 30)
            postThemesSpinner.adapter = postThemesAdapter
        }

        postThemesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The position indexes postThemes directly: both list the same themes in one order.
                val theme = postThemes?.get(position)
                // A null postThemes gives a null theme id here, which keeps publishing blocked.
                themeId = theme?.id
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                TODO("Not yet implemented")
            }
        }

        val imagePickerLauncher: ActivityResultLauncher<PickVisualMediaRequest> =
            registerForActivityResult(ActivityResultContracts.PickVisualMedia())
            {uri ->
                if(uri != null) {
                    // Persistable read permission lets the app keep reading this uri beyond the
                    // current grant.
                    contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    val bitmap: Bitmap = contentResolver.loadThumbnail(uri, Size(600,600), null)

                    /**Преобразование изображения в байты**/
                    val imageStream = contentResolver.openInputStream(uri)
                    val imageFileName: String
                    val cursor = contentResolver.query(uri, null, null, null, null)
                    // Falls back to default.jpg only when the query returns no cursor. The display
                    // name is sent as the filename field of the upload.
                    imageFileName = cursor?.use {cursor ->
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        cursor.moveToFirst()
                        cursor.getString(nameIndex)
                    } ?: "default.jpg"
                    /**Отображение изображения**/
                    val imageView = ImageView(this)
                    // Each picked image gets a 180 by 180 dp preview appended to postImagesLayout,
                    // shown before the upload and whatever its outcome.
                    val imageParams = LinearLayout.LayoutParams(DisplayMetrics.getDp(this, 180), DisplayMetrics.getDp(this, 180))
                    imageView.layoutParams = imageParams
                    imageView.setImageURI(uri)
                    postImagesLayout.addView(imageView)

                    /**Отправка изображения**/
                    val imageBytes: ByteArray? = imageStream?.use { it.readBytes() }
                    // The whole image is read into memory, and use closes the stream afterwards.
                    val imageRequestBody: RequestBody? = imageBytes?.toRequestBody("image/*".toMediaTypeOrNull(), 0, imageBytes.size)
                    val imageMultipart: MultipartBody.Part? =
                        imageRequestBody?.let {
                            MultipartBody.Part.createFormData(
                                "image", "postImage.jpg", it
                            )
                        }
                    val userName = user?.userName
                    val userNameRequestBody: RequestBody? = userName?.toRequestBody("text/plain".toMediaTypeOrNull())
                    val filename: RequestBody? = imageFileName?.toRequestBody("text/plain".toMediaTypeOrNull())

                    // The upload starts only when the image bytes, the user name and the file name
                    // are all available; otherwise the preview stays but nothing is uploaded.
                    if (imageRequestBody != null && userNameRequestBody != null && filename != null) {
                        lifecycleScope.launch {
                            val imageUploadedName = try {
                                // A thrown exception skips adding a name, so that image is not
                                // attached to the post.
                                HttpService.getInstance().imageUpload(userNameRequestBody, filename, imageRequestBody)
                            } catch (e: Exception) { e.printStackTrace(); return@launch }
                            // Names are added in the order uploads finish, not the order images
                            // were picked.
                            postUploadedImages.add(imageUploadedName)
                        }
                    }
                }
                else {
                    println("no uri")
                }
            }

        imageButton.setOnClickListener {
            // Restricts the system picker to images; its result arrives in the callback registered
            // above.
            imagePickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }
}
