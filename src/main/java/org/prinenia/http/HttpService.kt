package org.prinenia.http

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.RequestBody
import org.prinenia.entity.InitConfig
import org.prinenia.entity.PagePost
import org.prinenia.entity.Post
import org.prinenia.entity.PostTheme
import org.prinenia.entity.User
import org.prinenia.entity.UserResponse
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 远程服务器地址
 */
private const val HOST = "https://www.app-host.example"

interface HttpService {

    /**
     * 获取初始化配置信息
     */
    @GET("app/initconfig")
    suspend fun getInitConfig(): InitConfig

    /**
     * 获取主题列表
     */
    @GET("app/getthemes")
    suspend fun getThemes(): List<PostTheme>

    /**
     * 获取主题列表（带“全部”选项）
     */
    @GET("app/getThemesWithAll")
    suspend fun getThemesWithAll(
        @Query("zoneId") zoneId: Int?,
        @Query("locale") locale: String
    ): List<PostTheme>

    /**
     * 用户注册
     * @param user user
     */
    @POST("app/register")
    suspend fun registerUser(@Body user: User): UserResponse

    /**
     * 更新用户信息
     * @param user user
     */
    @POST("app/user/update")
    suspend fun updateUser(@Body user: User): UserResponse

    /**
     * 用户登录
     * @param userName 用户名
     * @param plainPassword 密码
     */
    @FormUrlEncoded
    @POST("app/login")
    suspend fun userLogin(
        @Field("userName") userName: String,
        @Field("plainPassword") plainPassword: String
    ): UserResponse

    /**
     * 获取某用户帖子列表
     *
     * @param userId 用户 id
     * @param pageIndex 页所引
     * @param pageSize 页大小
     */
    @GET("app/post/list")
    suspend fun userPostList(
        @Query("userId") userId: String,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): List<Post>

    /**
     * 获取首页帖子列表
     *
     * @param locale 语言代码
     * @param zoneId 地区 id
     * @param postThemeId 帖子主题 id
     * @param pageIndex 页所引
     * @param pageSize 页大小
     */
    @GET("app/front/posts/{locale}")
    suspend fun getFrontPostList(
        @Path("locale") locale: String,
        @Query("zoneId") zoneId: Int?,
        @Query("postThemeId") postThemeId: Int?,
        @Query("pageIndex") pageIndex: Int,
        @Query("pageSize") pageSize: Int
    ): List<Post>

    /**
     * 图片上传
     *
     * @param userName 用户名
     * @param imageName 图片名称
     * @param image 图片
     * @return 上传图片相对路径
     */
    @Multipart
    @POST("app/imageupload")
    suspend fun imageUpload(
        @Part("userName") userName: RequestBody,
        @Part("imageName") imageName: RequestBody,
        @Part("image") image: RequestBody
    ): String

    /**
     * 发布帖子
     * @param userId 用户 id
     * @param postLang 语言
     * @param postThemeId 主题 id
     * @param postTitle 标题
     * @param postContent 正文
     * @param postImages 图片相对路径列表
     * @return 是否发布成功
     *
     * @see HttpService.imageUpload
     */
    @POST("app/post/publish")
    @FormUrlEncoded
    suspend fun postPublish(
        @Field("userId") userId: String,
        @Field("postLang") postLang: String,
        @Field("postThemeId") postThemeId: Int,
        @Field("postTitle") postTitle: String,
        @Field("postContent") postContent: String,
        @Field("postImages[]") postImages: ArrayList<String>
    ): Boolean

    /**
     * 查询帖子
     *
     * @param id 帖子 id
     */
    @GET("app/post/{id}/view")
    suspend fun getPost(@Path("id") id: String): PagePost

    /**
     * Holds one lazily built Retrofit client that is shared by all callers.
     */
    companion object {
        /**
         * Public and mutable. Whatever is assigned here is what getInstance returns from then on.
         */
        var httpService: HttpService? = null

        fun getInstance(): HttpService {
            // The client is built on the first call only, and later calls reuse it.
            if (httpService == null) {
                // KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection. It
                // respects non-null types and constructor default values.
                val moshi = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()

                // Relative endpoint paths resolve against HOST, so "app/login" becomes HOST +
                // "/app/login". The system property prinenia.host points runs and tests at
                // another server, such as the stand-in in stubs/.
                val retrofit = Retrofit.Builder()
                    .baseUrl(System.getProperty("prinenia.host", HOST))
                    .addConverterFactory(MoshiConverterFactory.create(moshi))
                    .build()

                // create returns a proxy that turns each annotated method into an HTTP call.
                httpService = retrofit.create(HttpService::class.java)
            }

            return httpService!!
        }
    }
}
