package com.ixlalio.travelaid.net.api

/**
 * API 配置中心
 *
 * 说明：
 * - 端点路径、超时、成功码与请求头等统一在此维护，避免硬编码分散。
 */
object ApiConfig {

    /** 服务基础地址（请以您的 API 域名为准） */
    const val RELEASE_BASE_URL = "https://api.app-demo.example/api/"
    const val DEBUG_BASE_URL = "https://api.app-demo.example/api/"

    /** 当前使用的基础地址 */
    fun currentBaseUrl(isDebug: Boolean): String = if (isDebug) DEBUG_BASE_URL else RELEASE_BASE_URL

    /** 连接/读写/调用超时（秒） */
    const val CONNECT_TIMEOUT_SECONDS = 10L
    const val READ_TIMEOUT_SECONDS = 15L
    const val WRITE_TIMEOUT_SECONDS = 15L
    const val CALL_TIMEOUT_SECONDS = 30L

    /** HTTP 层面成功码（用于判断是否请求成功） */
    const val CODE_HTTP_OK = 200

    /** 业务层面成功码 */
    const val CODE_SUCCESS = 0
    /**
     * A null code is never success. isSuccessV2 also accepts CODE_HTTP_OK, so business codes 0, 1
     * and 200 pass while 2 fails.
     */
    const val CODE_SUCCESS_V2 = 1

    /**
     * 判定业务 code 是否成功
     * 后端返回 0、1 或 200 均视为成功。
     * @param code 接口返回的 code 字段
     */
    fun isSuccessV2(code: Int?): Boolean =
        code == CODE_SUCCESS || code == CODE_SUCCESS_V2 || code == CODE_HTTP_OK

    /** 请求头 */
    const val HEADER_USER_AGENT = "User-Agent"
    const val HEADER_AUTHORIZATION = "Authorization"

    /** 默认 User-Agent，便于服务端识别客户端 */
    const val USER_AGENT_DEFAULT = "IxlalioTravelAid/1.0 (com.qinghu.dunchusundaily; Android)"

    /** Token 前缀，实际拼接在 Authorization 值中的格式为 "$BEARER_PREFIX$token" */
    const val BEARER_PREFIX = "Bearer "
}
