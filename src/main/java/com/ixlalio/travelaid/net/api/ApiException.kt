/*
 * Runtime exception that carries an optional business error code and a message. The one-argument
 * constructor leaves the code null.
 */
package com.ixlalio.travelaid.net.api

/**
 * 业务接口返回 code 不成功时抛出。
 */
class ApiException(
    val errorCode: Int?,
    val errorMessage: String
) : RuntimeException(errorMessage) {

    constructor(errorMessage: String) : this(null, errorMessage)

    override fun toString(): String =
        "ApiException(code=$errorCode, message=$errorMessage)"
}
