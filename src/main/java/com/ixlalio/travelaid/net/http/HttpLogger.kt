/*
 * Logs each request before it runs and its outcome after, timing the call with the monotonic
 * nanoTime clock.
 */
package com.ixlalio.travelaid.net.http

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

/** 控制台日志：记录每个请求的方法、URL，以及响应状态码与耗时；请求与响应原样传递。 */
class HttpLogger : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d(TAG, "--> ${request.method} ${request.url}")
        val start = System.nanoTime()
        val response = try {
            chain.proceed(request)
        } catch (e: Exception) {
            Log.d(TAG, "<-- FAILED ${request.method} ${request.url}: ${e.message}")
            // Rethrown after logging, so callers see the same failure as without the logger.
            throw e
        }
        // Whole milliseconds, truncated: 2_900_000 ns logs as 2ms.
        val tookMs = (System.nanoTime() - start) / 1_000_000
        Log.d(TAG, "<-- ${response.code} ${request.method} ${request.url} (${tookMs}ms)")
        return response
    }

    private companion object {
        const val TAG = "HttpLogger"
    }
}
