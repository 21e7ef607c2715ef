package com.ixlalio.travelaid.net.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 认证相关接口（base URL 已以 api/ 结尾）
 */
interface AuthApiService {

    /**
     * No leading slash: Retrofit appends these paths to the base URL, whose path already ends in api/.
     */
    @POST("auth/send_code/v2")
    suspend fun sendCode(@Body req: SendCodeReq): ApiResponse<SendCodeData>

    @POST("auth/login/v2")
    suspend fun login(@Body req: LoginReq): ApiResponse<LoginData>

    @GET("auth/me/v2")
    suspend fun me(): ApiResponse<UserInfo>
}
