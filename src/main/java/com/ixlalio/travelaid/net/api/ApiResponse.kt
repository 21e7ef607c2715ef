package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 接口统一返回结构：code / message / data */
data class ApiResponse<T>(
    @SerializedName("code") val code: Int? = null,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: T? = null,
)
