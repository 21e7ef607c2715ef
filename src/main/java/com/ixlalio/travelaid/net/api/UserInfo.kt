package com.ixlalio.travelaid.net.api

import com.google.gson.annotations.SerializedName

/** 用户信息（登录返回 user / getMe data） */
data class UserInfo(
    @SerializedName("id") val id: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("nickname") val nickname: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("user_id") val userId: Long? = null,
)
