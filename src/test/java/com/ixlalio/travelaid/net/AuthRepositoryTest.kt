/*
 * Runs AuthRepository against a local MockWebServer that NetworkManager is pointed at before each
 * test, so every reply is a queued JSON body and every sent request can be inspected. The tests
 * cover which business codes count as success, the fallback messages when the server gives none or
 * cannot be reached, and that a login saved in UserSession adds the bearer header to later calls.
 * setUp clears the session and resets NetworkManager before init, so no token or base URL carries
 * over from an earlier test.
 */
package com.ixlalio.travelaid.net

import com.ixlalio.travelaid.net.api.ApiConfig
import com.ixlalio.travelaid.net.api.ApiException
import com.ixlalio.travelaid.net.http.NetworkManager
import com.ixlalio.travelaid.ui.login.AuthRepository
import com.ixlalio.travelaid.ui.profile.UserSession
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sign-in server's stand-in is okhttp's MockWebServer on this machine. */
@RunWith(RobolectricTestRunner::class)
class AuthRepositoryTest {

    private val server = MockWebServer()
    private lateinit var repo: AuthRepository

    @Before
    fun setUp() {
        server.start()
        UserSession.clear()
        NetworkManager.resetForTest()
        NetworkManager.init(RuntimeEnvironment.getApplication(), baseUrl = server.url("/api/").toString())
        repo = AuthRepository()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /**
     * MockWebServer hands out queued replies in order, one per request.
     */
    private fun reply(json: String) = server.enqueue(MockResponse().setBody(json))

    /**
     * A success gives null here, and the cast then throws, failing the test.
     */
    private fun <T> failure(result: Result<T>): ApiException = result.exceptionOrNull() as ApiException

    @Test
    fun sendCodeAcceptsBusinessCodes0And1And200AndRejectsOthers() = runBlocking {
        // 0, 1 and 200 each count as success even with an empty data object.
        for (code in listOf(0, 1, 200)) {
            reply("""{"code":$code,"message":"ok","data":{}}""")
            assertTrue("code $code", repo.sendCode("13800000000").isSuccess)
        }
        // A non-success code passes the server's message through as is.
        reply("""{"code":2,"message":"手机号格式错误"}""")
        assertEquals("手机号格式错误", failure(repo.sendCode("1")).message)
        // A blank message falls back to the fixed 发送验证码失败 text.
        reply("""{"code":500,"message":" "}""")
        assertEquals("发送验证码失败", failure(repo.sendCode("1")).message)
    }

    @Test
    fun loginDataSavedInSessionSignsLaterRequests() = runBlocking {
        reply("""{"code":0,"message":"","data":{"access_token":"tok-1","token_type":"bearer","user":{"id":"u1","nickname":"小晒"}}}""")
        val data = repo.login("13800000000", "123456").getOrThrow()
        assertEquals("tok-1", data.accessToken)
        val first = server.takeRequest()
        assertEquals("/api/auth/login/v2", first.path)
        // The login call itself carries no Authorization header while the session is empty.
        assertNull(first.getHeader(ApiConfig.HEADER_AUTHORIZATION))

        // The test saves the session itself; the next request is expected to carry "Bearer tok-1",
        // capitalised even though token_type is lowercase bearer.
        UserSession.saveLogin(data.accessToken!!, data.tokenType, data.user)
        reply("""{"code":0,"message":"","data":{}}""")
        repo.sendCode("13800000000").getOrThrow()
        val next = server.takeRequest()
        assertEquals("Bearer tok-1", next.getHeader(ApiConfig.HEADER_AUTHORIZATION))
        assertEquals(ApiConfig.USER_AGENT_DEFAULT, next.getHeader(ApiConfig.HEADER_USER_AGENT))
    }

    @Test
    fun loginWithSuccessCodeButNoDataFails() = runBlocking {
        // Code 0 without a data object still fails, with the fixed 登录失败 message.
        reply("""{"code":0,"message":""}""")
        assertEquals("登录失败", failure(repo.login("13800000000", "123456")).message)
    }

    @Test
    fun deadServerGivesReadableNetworkMessage() = runBlocking {
        // With the server shut, the connection fails, and the failure is expected to read 网络连接失败
        // rather than the raw exception text.
        server.shutdown()
        assertEquals("网络连接失败", failure(repo.sendCode("13800000000")).message)
    }
}
