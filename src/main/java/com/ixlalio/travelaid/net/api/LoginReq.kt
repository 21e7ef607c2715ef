package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 手机登录请求 */
data class LoginReq(
    @SerializedName("phone") val phone: String,
    @SerializedName("code") val code: String,
)
