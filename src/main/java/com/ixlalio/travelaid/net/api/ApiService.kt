/*
 * Retrofit interface with suspend calls that fetch the user profile and post an arbitrary
 * key-value map. Both return an untyped ApiResponse.
 */
package com.ixlalio.travelaid.net.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * 获取用户资料
     */
    @GET("user/profile")
    suspend fun getUserProfile(): ApiResponse<Any>

    /**
     * 通用提交接口
     */
    @POST("common/submit")
    suspend fun submit(
        @Body body: Map<String, Any>
    ): ApiResponse<Any>
}
