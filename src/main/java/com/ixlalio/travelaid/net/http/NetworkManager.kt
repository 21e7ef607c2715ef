/*
 * Builds one process-wide Retrofit instance on an OkHttp client with fixed timeouts and
 * interceptors, then hands out API service proxies and the shared lenient Gson. init must run
 * first: createService and gson check the initialized flag and throw IllegalStateException until
 * it is set. init and resetForTest are synchronized, so concurrent callers build the client only
 * once. After a reset, the next init rebuilds all three objects.
 */
package com.ixlalio.travelaid.net.http

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import com.ixlalio.travelaid.net.api.ApiConfig

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 网络层统一初始化入口。
 *
 * 用法（在 Application 或各端 Application.onCreate 中）：
 *   NetworkManager.init(context)              // 默认走正式域名 + 开启日志
 *   NetworkManager.init(context, baseUrl, true)  // 自定义
 *
 * 注意：init 幂等，重复调用时只有第一次生效，之后的调用直接返回。
 */
object NetworkManager {

    /**
     * Volatile so that the unsynchronized checks in createService and gson see the write made
     * inside the synchronized init.
     */
    @Volatile
    private var initialized: Boolean = false

    private lateinit var retrofit: Retrofit
    private lateinit var okHttpClient: OkHttpClient
    private lateinit var gson: Gson

    /**
     * 初始化 Retrofit + OkHttp。
     *
     * @param context  当前未使用。可传 Application Context。
     * @param baseUrl  Retrofit base URL，必须以 `/` 结尾。默认正式环境。
     * @param enableLog 是否开启控制台日志。默认开启。
     */
    @Synchronized
    fun init(
        context: Context,
        baseUrl: String = "https://api.travel-service.example/api/",
        enableLog: Boolean = true,
    ) {
        // Later calls keep the first baseUrl and enableLog and ignore their own arguments.
        if (initialized) return

        // Lenient parsing accepts some malformed JSON that strict Gson rejects; the same instance
        // backs both the converter and gson().
        gson = GsonBuilder().setLenient().create()

        val interceptors: MutableList<Interceptor> = mutableListOf()
        // OkHttp runs application interceptors in the order they are added, so the logger runs
        // outside CommonHeaderInterceptor: it sees the request before that interceptor's changes
        // and the response after them.
        if (enableLog) interceptors.add(HttpLogger())
        interceptors.add(CommonHeaderInterceptor())

        val builder = OkHttpClient.Builder()
            .connectTimeout(ApiConfig.CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(ApiConfig.READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(ApiConfig.WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .callTimeout(ApiConfig.CALL_TIMEOUT_SECONDS, TimeUnit.SECONDS)

        interceptors.forEach { builder.addInterceptor(it) }
        okHttpClient = builder.build()

        retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        // Set last, so if a builder above throws (Retrofit rejects a baseUrl not ending in '/'),
        // the flag stays false and init can be retried.
        initialized = true
    }

    /** 拿业务 API 接口实例。需在 init 之后调用。 */
    fun <T> createService(serviceClass: Class<T>): T {
        check(initialized) { "NetworkManager 必须先在 Application.onCreate 中调用 init() 初始化" }
        return retrofit.create(serviceClass)
    }

    /** Kotlin 泛型便利方法：`NetworkManager.createService<AuthApiService>()`。 */
    inline fun <reified T> createService(): T = createService(T::class.java)

    /** 仅供单测：清空状态允许在测试间重复 init。**业务代码禁止调用**。 */
    @Synchronized
    fun resetForTest() {
        // Only clears the flag; the old client and Retrofit stay in place until the next init
        // overwrites them.
        initialized = false
    }

    /** 拿到 init 时创建的 Gson 实例。需在 init 之后调用。 */
    fun gson(): Gson {
        check(initialized) { "NetworkManager 必须先 init() 后才能使用 gson()" }
        return gson
    }
}
