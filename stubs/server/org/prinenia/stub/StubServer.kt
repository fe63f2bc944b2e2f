// Stand-in of the app's HTTP server, which can't be had here: a small working replacement of the
// endpoints that org.prinenia.http.HttpService calls, on 127.0.0.1, keeping its users, images and
// posts in memory; it serves each uploaded image back at the path that it returned for it. Zones,
// languages and themes come from data.json beside this file.
package org.prinenia.stub

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLConnection
import java.net.URLDecoder
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import javax.imageio.ImageIO
import org.prinenia.entity.InitConfig
import org.prinenia.entity.PagePost
import org.prinenia.entity.Post
import org.prinenia.entity.PostTheme
import org.prinenia.entity.User
import org.prinenia.entity.UserResponse
import org.prinenia.entity.Zone

data class StubData(
    val zones: List<Zone>,
    val defaultZoneId: Int,
    val supportedLangs: Map<String, String>,
    val allThemeId: Int,
    val themes: List<PostTheme>
)

private class StoredPost(val post: Post, val userId: String, val zoneId: Int, val lang: String, val themeId: Int)

class StubServer(port: Int = 0) {
    private val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
    private val data = moshi.adapter(StubData::class.java)
        .fromJson(StubServer::class.java.getResourceAsStream("data.json")!!.reader().readText())!!
    private val users = mutableListOf<User>()
    private val images = mutableMapOf<String, ByteArray>()
    private val posts = mutableListOf<StoredPost>()
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    /** Base URL of this server, e.g. http://127.0.0.1:8080/ */
    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/") { exchange ->
            // An uploaded image is served at the path that app/imageupload returned.
            val image = synchronized(this) { images[exchange.requestURI.path] }?.takeIf { exchange.requestMethod == "GET" }
            val (status, bytes) = if (image != null) 200 to image else try {
                200 to handle(exchange).toByteArray()
            } catch (e: NoSuchElementException) {
                404 to moshi.adapter(String::class.java).toJson(e.message).toByteArray()
            }
            val type = image?.let { URLConnection.guessContentTypeFromStream(it.inputStream()) ?: "application/octet-stream" }
            exchange.responseHeaders.add("Content-Type", type ?: "application/json; charset=utf-8")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    /** Forgets every user, image and post. */
    @Synchronized
    fun reset() {
        users.clear(); images.clear(); posts.clear()
    }

    @Synchronized
    private fun handle(exchange: HttpExchange): String {
        val path = exchange.requestURI.path.removePrefix("/")
        val query = parseForm(exchange.requestURI.rawQuery ?: "")
        val body = exchange.requestBody.readBytes()
        fun form() = parseForm(String(body))
        fun q(name: String) = query[name]?.firstOrNull()
        return when {
            path == "app/initconfig" -> toJson(InitConfig(data.zones, data.zones.first { it.id == data.defaultZoneId }, data.supportedLangs))
            path == "app/getthemes" -> toJson(themes(false), List::class.java, PostTheme::class.java)
            path == "app/getThemesWithAll" -> toJson(themes(true), List::class.java, PostTheme::class.java)
            path == "app/register" -> toJson(register(moshi.adapter(User::class.java).fromJson(String(body))!!))
            path == "app/user/update" -> toJson(update(moshi.adapter(User::class.java).fromJson(String(body))!!))
            path == "app/login" -> form().let { toJson(login(it["userName"]?.first() ?: "", it["plainPassword"]?.first() ?: "")) }
            path == "app/post/list" -> toJson(
                page(posts.filter { it.userId == q("userId") }, q("pageIndex")!!.toInt(), q("pageSize")!!.toInt()),
                List::class.java, Post::class.java
            )
            path.startsWith("app/front/posts/") -> {
                val locale = path.removePrefix("app/front/posts/")
                val themeId = q("postThemeId")?.toInt()
                val list = posts.filter {
                    it.lang == locale && it.zoneId == q("zoneId")?.toInt() && (themeId == data.allThemeId || it.themeId == themeId)
                }
                toJson(page(list, q("pageIndex")!!.toInt(), q("pageSize")!!.toInt()), List::class.java, Post::class.java)
            }
            path == "app/imageupload" -> toJson(upload(parseMultipart(exchange, body)))
            path == "app/post/publish" -> toJson(publish(form()))
            path.startsWith("app/post/") && path.endsWith("/view") -> {
                val id = path.removePrefix("app/post/").removeSuffix("/view")
                val stored = posts.firstOrNull { it.post.id == id } ?: throw NoSuchElementException("no post $id")
                val link = "http://${exchange.requestHeaders.getFirst("Host")}/post/$id"
                toJson(PagePost(stored.post, "data:image/png;base64," + qrCode(link)))
            }
            else -> throw NoSuchElementException("no endpoint $path")
        }
    }

    private fun themes(withAll: Boolean) =
        data.themes.filter { withAll || it.id != data.allThemeId }
            .sortedBy { if (it.id == data.allThemeId) Int.MIN_VALUE else it.orderIndex }

    /** Newest first, pages counted from 1: page n starts at (n - 1) * pageSize. */
    private fun page(list: List<StoredPost>, pageIndex: Int, pageSize: Int) =
        list.asReversed().drop((pageIndex - 1) * pageSize).take(pageSize).map { it.post }

    private fun register(user: User): UserResponse {
        if (users.any { it.userName == user.userName }) return UserResponse(false, null, "The user name ${user.userName} is taken.")
        val id = (users.size + 1).toString()
        val stored = user.copy(id = id, userPassword = hash(id, user.userPassword))
        users.add(stored)
        return UserResponse(true, stored, null)
    }

    private fun update(user: User): UserResponse {
        val index = users.indexOfFirst { it.id == user.id }
        if (index < 0) return UserResponse(false, null, "No such user.")
        if (users.any { it.userName == user.userName && it.id != user.id }) {
            return UserResponse(false, null, "The user name ${user.userName} is taken.")
        }
        // The password stays in its stored form.
        val stored = user.copy(userPassword = users[index].userPassword)
        users[index] = stored
        return UserResponse(true, stored, null)
    }

    private fun login(userName: String, plainPassword: String): UserResponse {
        val user = users.firstOrNull { it.userName == userName }
            ?: return UserResponse(false, null, "Unknown user $userName.")
        if (user.userPassword != hash(user.id!!, plainPassword)) {
            return UserResponse(false, null, "Wrong password.")
        }
        return UserResponse(true, user, null)
    }

    private fun hash(salt: String, password: String): String =
        MessageDigest.getInstance("SHA-256").digest("$salt:$password".toByteArray())
            .joinToString("") { "%02x".format(it) }

    private fun upload(parts: Map<String, ByteArray>): String {
        val userName = String(parts["userName"]!!)
        val path = "/uploads/$userName/${images.size + 1}-${String(parts["imageName"]!!)}"
        images[path] = parts["image"]!!
        return path
    }

    private fun publish(form: Map<String, List<String>>): Boolean {
        val user = users.firstOrNull { it.id == form["userId"]?.first() } ?: return false
        val themeId = form["postThemeId"]?.first()?.toIntOrNull()
        if (themes(false).none { it.id == themeId }) return false
        val content = form["postContent"]!!.first()
        val text = content.replace(Regex("<[^>]*>"), " ").replace(Regex("\\s+"), " ").trim()
        val post = Post(
            (posts.size + 1).toString(), form["postTitle"]!!.first(), text.take(100), content,
            form["postImages[]"]?.firstOrNull(), SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date()), user.userName
        )
        posts.add(StoredPost(post, user.id!!, user.zoneId, form["postLang"]!!.first(), themeId!!))
        return true
    }

    private fun qrCode(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
        }
        val out = ByteArrayOutputStream()
        ImageIO.write(image, "png", out)
        return Base64.getEncoder().encodeToString(out.toByteArray())
    }

    private fun parseForm(text: String): Map<String, List<String>> =
        text.split('&').filter { it.isNotEmpty() }.map { it.split('=', limit = 2) }
            .groupBy({ URLDecoder.decode(it[0], "UTF-8") }, { URLDecoder.decode(it.getOrElse(1) { "" }, "UTF-8") })

    /** The parts of a multipart/form-data body by name. */
    private fun parseMultipart(exchange: HttpExchange, body: ByteArray): Map<String, ByteArray> {
        val boundary = ("--" + exchange.requestHeaders.getFirst("Content-Type")!!.substringAfter("boundary=")).toByteArray()
        val parts = mutableMapOf<String, ByteArray>()
        var start = indexOf(body, boundary, 0)
        while (start >= 0) {
            val headersStart = start + boundary.size + 2
            val next = indexOf(body, boundary, headersStart)
            if (next < 0) break
            val headersEnd = indexOf(body, "\r\n\r\n".toByteArray(), headersStart)
            val headers = String(body, headersStart, headersEnd - headersStart)
            val name = Regex("name=\"([^\"]*)\"").find(headers)!!.groupValues[1]
            parts[name] = body.copyOfRange(headersEnd + 4, next - 2)
            start = next
        }
        return parts
    }

    private fun indexOf(bytes: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..bytes.size - pattern.size) {
            for (j in pattern.indices) if (bytes[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }

    private fun toJson(value: Any): String = moshi.adapter<Any>(value.javaClass).toJson(value)

    private fun toJson(value: Any, raw: Class<*>, element: Class<*>): String =
        moshi.adapter<Any>(Types.newParameterizedType(raw, element)).toJson(value)
}

/** Starts the stand-in on 127.0.0.1 at the port given as the first argument (8080 without one). */
fun main(args: Array<String>) {
    val server = StubServer(args.firstOrNull()?.toInt() ?: 8080)
    println("Stand-in server at ${server.url}")
}
