package com.ixlalio.travelaid.net.api

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * 认证相关接口（路径均带 api/ 前缀）
 */
interface AuthApiService {

    /**
     * No leading slash: Retrofit appends this api/ path to the base URL path.
     */
    @POST("api/auth/send_code/v2")
    suspend fun sendCode(@Body req: SendCodeReq): ApiResponse<SendCodeData>

    @POST("api/auth/login/v2")
    suspend fun login(@Body req: LoginReq): ApiResponse<LoginData>

    @GET("api/auth/me/v2")
    suspend fun me(): ApiResponse<UserInfo>
}
