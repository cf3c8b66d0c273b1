package com.zj.api

import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.api.interfaces.ErrorHandler
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BaseApiProxyTest {

    interface Service {
        @GET("ping")
        fun ping(): Observable<Map<String, Int>>

        @FormUrlEncoded
        @POST("form")
        fun form(@Field("a") a: String): Observable<Map<String, Int>>
    }

    private val server = MockWebServer().apply { start() }
    private val errors = mutableListOf<Throwable?>()
    private val handler = object : ErrorHandler {
        override fun onError(throwable: Throwable?): Pair<Boolean, Any?> {
            errors.add(throwable)
            return Pair(false, null)
        }

        override fun interruptSuccessBody(data: Any?) = Pair((data as? Map<*, *>)?.get("code") == 100, null)
    }

    @After
    fun stop() = server.shutdown()

    private fun api(timeOut: Long = 5000) = BaseApi.create<Service>(handler)
        .baseUrl(object : UrlProvider() {
            override fun url() = server.url("/").toString()
        })
        .header(object : HeaderProvider {
            override fun headers() = mapOf("token" to "t1")
        })
        .timeOut(timeOut)
        .build()

    private fun <F> run(api: BaseApi<Service>, call: (Service) -> Observable<F>): Triple<Boolean, F?, HttpException?> {
        var result: Triple<Boolean, F?, HttpException?>? = null
        api.request(call, Schedulers.trampoline(), Schedulers.trampoline()) { ok, data, e -> result = Triple(ok, data, e) }
        return result!!
    }

    @Test
    fun formIsSentAsJson() {
        server.enqueue(MockResponse().setBody("{\"code\":0}"))
        run(api()) { it.form("x y") }
        assertEquals("{\"a\":\"x y\"}", server.takeRequest().body.readUtf8())
    }

    @Test
    fun httpErrorGoesToHandlerAndCallback() {
        server.enqueue(MockResponse().setResponseCode(555).setBody("{}"))
        val (ok, data, e) = run(api()) { it.ping() }
        assertFalse(ok)
        assertNull(data)
        assertEquals(555, e!!.code())
        assertEquals(1, errors.size)
    }

    @Test
    fun interruptedBodyAndTimeOutFail() {
        server.enqueue(MockResponse().setBody("{\"code\":100}"))
        assertFalse(run(api()) { it.ping() }.first)
        server.enqueue(MockResponse().setBody("{\"code\":0}").setBodyDelay(2, TimeUnit.SECONDS))
        val (ok, _, e) = run(api(timeOut = 300)) { it.ping() }
        assertFalse(ok)
        assertNull(e)
        assertEquals(1, errors.size)
    }
}
