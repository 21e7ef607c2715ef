/*
 * Adds the shared headers to each request it intercepts before passing it down the OkHttp chain.
 */
package com.ixlalio.travelaid.net.http

import com.ixlalio.travelaid.net.api.ApiConfig
import com.ixlalio.travelaid.ui.profile.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/** 公共请求头：User-Agent，已登录时附带 Authorization: Bearer token。 */
class CommonHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
            .header(ApiConfig.HEADER_USER_AGENT, ApiConfig.USER_AGENT_DEFAULT)
        // The token is read on each call, so a login or logout takes effect on the next request.
        // header() replaces any value already set under that name.
        UserSession.getAccessToken()?.let {
            builder.header(ApiConfig.HEADER_AUTHORIZATION, ApiConfig.BEARER_PREFIX + it)
        }
        return chain.proceed(builder.build())
    }
}
