package org.prinenia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import org.prinenia.adapter.PagingAdapter
import org.prinenia.entity.User
import org.prinenia.http.HttpService
import org.prinenia.service.SharedPreferencesUtil
import org.junit.rules.ExternalResource
import org.prinenia.stub.StubServer
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.time.Duration
import java.util.concurrent.ConcurrentLinkedQueue

/** The stand-in server from stubs/, started once per sandbox; HttpService and PagingAdapter's images are pointed at it. */
object Stub {
    val server: StubServer by lazy {
        StubServer().also {
            System.setProperty("prinenia.host", it.url)
            System.setProperty("prinenia.image.host", it.url.removeSuffix("/"))
        }
    }

    /** Forgets the stand-in's data and any crash of an earlier test. */
    fun reset() {
        server.reset()
        crashes.clear()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
    }

    /** Runs one call of the app's HttpService against the stand-in. */
    fun <T> call(block: suspend HttpService.() -> T): T {
        server
        return runBlocking { HttpService.getInstance().block() }
    }

    fun register(userName: String, zoneId: Int = 1, locale: String = "en", password: String = "secret"): User =
        call { registerUser(User(null, userName, "$userName Full", "$userName@example.org", zoneId, locale, password, null, null, null, null)) }.user!!

    fun publish(user: User, title: String, themeId: Int = 1, lang: String = user.userLocale) =
        check(call { postPublish(user.id!!, lang, themeId, title, "<p>$title body</p>", ArrayList()) })
}

/** Each test starts on an empty stand-in and ends once the requests still under way are back, so none lands in the next test. */
class StubRule : ExternalResource() {
    override fun before() = Stub.reset()
    override fun after() = settle()
}

/** Exceptions that reached the uncaught-exception handler: on a device, each would end the app. */
private val crashes = ConcurrentLinkedQueue<Throwable>()

/** Runs the main looper for [millis], then fails with any exception that would have ended the app. */
private fun idleFor(millis: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    crashes.poll()?.let { throw it }
}

/** An HttpService of a server that is gone, so each request fails as without a connection. */
fun unreachable(): HttpService = Retrofit.Builder().baseUrl(StubServer().apply { stop() }.url)
    .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build())).build().create(HttpService::class.java)

/** Runs [block] as without a connection: the app's HttpService is [unreachable] meanwhile. */
fun <T> offline(block: () -> T): T {
    val online = Stub.call { this }
    HttpService.httpService = unreachable()
    return try { block() } finally { HttpService.httpService = online }
}

/** Runs the main looper for half a second, so that requests that fail come back. */
fun settle() = repeat(25) { idleFor(50); Thread.sleep(20) }

/** Starts an activity of the manifest as the host does, through create, start, resume and visible. */
fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(type, intent).setup().get()

/** Starts ConsoleActivity as the host does, with [user] stored as the logged-in user. */
fun consoleWith(user: User): ConsoleActivity {
    SharedPreferencesUtil.saveUser(RuntimeEnvironment.getApplication(), user)
    return start(ConsoleActivity::class.java)
}

/** The console's post list, once it is shown. */
fun ConsoleActivity.list(): RecyclerView? = findViewById(R.id.consolePostList)

/** The titles of the posts that a post list holds. */
fun RecyclerView.titles() = (adapter as PagingAdapter).snapshot().items.map { it.postTitle }

/** Draws the view once, which moves on its animations (a drawer's slide) as a screen would. */
fun View.render() = draw(Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)))

/** Runs the main looper, moving its clock on, until [done] holds (or fails after ten seconds). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        idleFor(50)
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}
