/*
 * Persists the login token and basic profile fields in MMKV and reads them back as strings. The
 * logged-in state comes only from a non-empty stored token, so isLoggedIn reports true only after
 * saveLogin stores a non-empty accessToken. Profile getters pass no default, so an absent key
 * yields whatever MMKVStore.getString returns. clear removes every key that saveLogin writes.
 */
package com.ixlalio.travelaid.ui.profile

import com.ixlalio.travelaid.net.api.UserInfo
import com.ixlalio.travelaid.util.MMKVStore

/**
 * UserSession - 用户登录态管理
 *
 * 管理 access_token、user_id、nickname 等登录信息的持久化存储。
 * 使用 MMKV 保存，提供统一的读写接口。
 */
object UserSession {

    // ── MMKV Keys ──
    private const val KEY_TOKEN = "user_access_token"
    private const val KEY_TOKEN_TYPE = "user_token_type"
    private const val KEY_USER_ID = "user_id"
    private const val KEY_USER_PHONE = "user_phone"
    private const val KEY_USER_NICKNAME = "user_nickname"
    private const val KEY_USER_AVATAR = "user_avatar"

    /** 是否已登录 */
    fun isLoggedIn(): Boolean {
        return !getAccessToken().isNullOrEmpty()
    }

    /** 获取 access_token */
    fun getAccessToken(): String? {
        val t = MMKVStore.getString(KEY_TOKEN)
        // An empty stored token becomes null, giving callers a single absent-token signal.
        return if (t.isNotEmpty()) t else null
    }

    /** 获取 user_id */
    fun getUserId(): String = MMKVStore.getString(KEY_USER_ID)

    /** 获取手机号 */
    fun getUserPhone(): String = MMKVStore.getString(KEY_USER_PHONE)

    /** 获取昵称 */
    fun getNickname(): String = MMKVStore.getString(KEY_USER_NICKNAME)

    /** 获取头像 URL */
    fun getAvatar(): String = MMKVStore.getString(KEY_USER_AVATAR)

    /** 保存登录信息 */
    fun saveLogin(accessToken: String, tokenType: String?, user: UserInfo?) {
        MMKVStore.putString(KEY_TOKEN, accessToken)
        // The token type is stored as "bearer" when none is given.
        MMKVStore.putString(KEY_TOKEN_TYPE, tokenType ?: "bearer")
        // With a null user only the token fields change, so profile fields from an earlier login
        // stay until clear runs.
        if (user != null) {
            // Prefers the string id, then the numeric userId as text, then an empty string.
            MMKVStore.putString(KEY_USER_ID, user.id ?: user.userId?.toString() ?: "")
            MMKVStore.putString(KEY_USER_PHONE, user.phone ?: "")
            MMKVStore.putString(KEY_USER_NICKNAME, user.nickname ?: "")
            MMKVStore.putString(KEY_USER_AVATAR, user.avatar ?: "")
        }
    }

    /** 清除登录信息（登出） */
    fun clear() {
        MMKVStore.remove(KEY_TOKEN)
        MMKVStore.remove(KEY_TOKEN_TYPE)
        MMKVStore.remove(KEY_USER_ID)
        MMKVStore.remove(KEY_USER_PHONE)
        MMKVStore.remove(KEY_USER_NICKNAME)
        MMKVStore.remove(KEY_USER_AVATAR)
    }

    /** 手机号脱敏（保留前 3 位与后 4 位） */
    fun maskPhone(raw: String?): String {
        if (raw.isNullOrEmpty()) return "未绑定"
        // Only an 11-character all-digit string is masked, so 13812345678 becomes 138****5678; any
        // other string, such as one with a country code, comes back unchanged.
        return if (raw.length == 11 && raw.all { it.isDigit() }) {
            "${raw.substring(0, 3)}****${raw.substring(7)}"
        } else raw
    }
}
