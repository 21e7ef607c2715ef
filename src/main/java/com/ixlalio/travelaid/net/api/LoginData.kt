package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 登录返回 data 内容 */
data class LoginData(
    @SerializedName("user") val user: UserInfo? = null,
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("token_type") val tokenType: String? = null,
)
