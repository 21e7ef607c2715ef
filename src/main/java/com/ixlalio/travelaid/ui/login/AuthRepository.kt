/*
 * Wraps the two auth calls, sending a verification code and logging in, running each on the IO
 * dispatcher and returning a Result instead of throwing. A response counts as success only when
 * ApiConfig.isSuccessV2 accepts its code, and for login only when data is also non-null. Otherwise
 * an ApiException with the server code and message, or a fallback text, is thrown inside
 * runCatching. recoverCatching then rethrows an ApiException unchanged and turns any other failure
 * into an ApiException whose text comes from friendlyMessage, so a failed Result carries an
 * ApiException.
 */
package com.ixlalio.travelaid.ui.login

import com.ixlalio.travelaid.net.api.ApiConfig
import com.ixlalio.travelaid.net.api.ApiException
import com.ixlalio.travelaid.net.api.AuthApiService
import com.ixlalio.travelaid.net.api.LoginData
import com.ixlalio.travelaid.net.api.LoginReq
import com.ixlalio.travelaid.net.api.SendCodeReq
import com.ixlalio.travelaid.net.http.NetworkManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuthRepository {

    /**
     * The service proxy is built once per repository instance and reused for both calls.
     */
    private val api: AuthApiService = NetworkManager.createService(AuthApiService::class.java)

    suspend fun sendCode(phone: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.sendCode(SendCodeReq(phone))
            if (ApiConfig.isSuccessV2(resp.code)) {
                Unit
            } else {
                // A blank server message is replaced by a fixed fallback text.
                throw ApiException(resp.code, resp.message.ifBlank { "发送验证码失败" })
            }
        }.recoverCatching { exception ->
            when (exception) {
                is ApiException -> throw exception
                else -> throw ApiException(friendlyMessage(exception))
            }
        }
    }

    suspend fun login(phone: String, code: String): Result<LoginData> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.login(LoginReq(phone, code))
            val data = resp.data
            // A success code with null data is still reported as a failure.
            if (ApiConfig.isSuccessV2(resp.code) && data != null) {
                data
            } else {
                throw ApiException(resp.code, resp.message.ifBlank { "登录失败" })
            }
        }.recoverCatching { exception ->
            when (exception) {
                is ApiException -> throw exception
                else -> throw ApiException(friendlyMessage(exception))
            }
        }
    }

    private fun friendlyMessage(error: Throwable): String {
        // Branches are checked in order, case-insensitively, and the first match wins. A message
        // containing both "connect timed out" and "JSON" maps to the timeout text.
        return when {
            error.message?.contains("argument type mismatch", ignoreCase = true) == true -> "请求参数类型错误"
            error.message?.contains("connect timed out", ignoreCase = true) == true -> "网络连接超时"
            error.message?.contains("Failed to connect", ignoreCase = true) == true -> "网络连接失败"
            error.message?.contains("Unable to resolve host", ignoreCase = true) == true -> "无法解析服务器地址"
            // Any message that mentions JSON anywhere lands here, not only parse errors.
            error.message?.contains("JSON", ignoreCase = true) == true -> "服务器返回数据异常"
            // Only null or blank messages get the generic text, and any other unmatched message is
            // returned as is.
            error.message.isNullOrBlank() -> "网络请求失败"
            else -> error.message ?: "网络请求失败"
        }
    }
}
