package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 发送验证码请求 */
data class SendCodeReq(
    @SerializedName("phone") val phone: String,
)
