package com.zj.provider.service.common

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.login.users.Principal
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The zj service calls as the app makes them: CommonApi -> Api.getCCApi -> the back end that the settings name. */
@RunWith(RobolectricTestRunner::class)
class CommonApiTest {

    private val server = MockWebServer().apply { start() }
    private val app: Application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        System.setProperty(ElvaRixConstant.SERVER_PROPERTY, server.url("/").toString())
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        LoginUtils.isLogin = true
        LoginUtils.userId = 7
        LoginUtils.token = "tk"
    }

    @After
    fun tearDown() {
        server.shutdown()
        System.clearProperty(ElvaRixConstant.SERVER_PROPERTY)
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun userInfoIsAskedForTheSignedInUserWithItsHeaders() {
        server.enqueue(MockResponse().setBody("{\"code\":0,\"data\":\"{\\\"userid\\\":7,\\\"nickname\\\":\\\"ann\\\",\\\"coinBalance\\\":50}\"}"))
        var got: Principal? = null
        CommonApi.getUserInfo(false) { ok, principal, _ -> if (ok) got = principal }
        assertEquals("ann", got!!.nickname)
        assertEquals(50, got!!.coinBalance)
        val sent = server.takeRequest()
        assertEquals("/user/self/info", sent.path)
        assertEquals("tk", sent.getHeader("token"))
        assertEquals("7", sent.getHeader("userId"))
        assertTrue(sent.getHeader("Content-Type")!!.startsWith("application/json"))
        assertTrue(sent.body.readUtf8().contains("\"userid\":\"7\""))
    }

    @Test
    fun expiredTokenSignsOutToTheSignInScreenAndSignedOutAsksNothing() {
        server.enqueue(MockResponse().setBody("{\"code\":100}"))
        var called = false
        CommonApi.getUserInfo(false) { _, _, _ -> called = true }
        assertFalse(called)
        assertFalse(LoginUtils.isLogin)
        assertEquals("com.ixrazo.logincenter.ui.activity.BootLogonActivity",
            shadowOf(app).nextStartedActivity.component!!.className)
        CommonApi.getUserInfo(false) { _, _, _ -> called = true }
        assertEquals(1, server.requestCount)
    }
}
