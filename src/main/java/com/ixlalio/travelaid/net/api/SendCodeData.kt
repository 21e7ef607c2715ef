package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 发送验证码 data 内容 */
data class SendCodeData(
    @SerializedName("success") val success: Boolean? = null,
)
