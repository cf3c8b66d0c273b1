package com.alrebex.nativeicon

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.alrebex.AdServer
import com.alrebex.initAndWait
import com.alrebex.waitFor
import com.alrebex.RSDKInitializer
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.alrebex.click2.ClickHandler
import com.alrebex.click2.bean.ClickableBean
import com.alrebex.out.RXAdInfo
import com.alrebex.out.RXSdkAd
import com.alrebex.out.nativeicon.RXNativeIconAd
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class NativeIconLoadTest {

    private val requests = CopyOnWriteArrayList<String>()
    private lateinit var server: AdServer

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(RSDKInitializer::class.java)
        server = AdServer(requests) { path ->
            when (path) {
                "/ad/v1" -> """{"status":1,"data":{"settings":[{"unit_id":"36","ad_cache_time":600}]}}"""
                "/sdk/v1" -> """{"status":1,"data":{"ad_info":[{"offer_id":"o1","price":1.5,
                    "image_list":[{"url":"http://127.0.0.1/icon.png"}],"click_url":"http://127.0.0.1/click",
                    "impression_url":["http://127.0.0.1/imp"]}]}}"""
                else -> ""
            }
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun `a native icon loads from the ad server, then from the cache`() {
        assertEquals("success", initAndWait("icon-app"))

        val first = load("36")
        assertEquals("http://127.0.0.1/icon.png", (first as RXNativeIconAd).getIconResource())
        waitFor { requests.contains("/imp") }
        assertEquals(1, requests.count { it == "/sdk/v1" })

        // The unit's setting keeps the offer for 600 s, so the second load asks no server.
        val second = load("36")
        assertEquals("http://127.0.0.1/icon.png", (second as RXNativeIconAd).getIconResource())
        assertEquals(1, requests.count { it == "/sdk/v1" })
    }

    @Test
    fun `loads asked while the unit's request runs are refused and start no second request`() {
        assertEquals("success", initAndWait("icon-app"))
        val results = CopyOnWriteArrayList<Any>()
        val listener = object : RXSdkAd.RXNativeIconAdListener {
            override fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd) {
                results += nativeIconAd
            }

            override fun failure(adInfo: RXAdInfo, error: RXError) {
                results += error
            }
        }
        repeat(3) { RXSDK.createRXSdkAd().loadNativeIcon("37", listener) }
        assertEquals(listOf(RXError.AD_REQUESTING, RXError.AD_REQUESTING), results.toList())

        waitFor { results.size == 3 }
        assertTrue("load failed: $results", results[2] is RXNativeIconAd)
        assertEquals(1, requests.count { it == "/sdk/v1" })
    }

    @Test
    fun `a click whose deep link no installed app opens opens the click url`() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        val page = Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/click"))
        shadowOf(app.packageManager).addResolveInfoForIntent(page, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" }
        })

        ClickHandler("36").performClick({ ClickableBean.AdInfo("http://127.0.0.1/click", "words://open", 1, "o1") }, null, null)

        assertEquals(page.data, shadowOf(app).nextStartedActivity?.data)
    }

    private fun load(unitId: String): Any? {
        var result: Any? = null
        RXSDK.createRXSdkAd().loadNativeIcon(unitId, object : RXSdkAd.RXNativeIconAdListener {
            override fun success(adInfo: RXAdInfo, nativeIconAd: RXNativeIconAd) {
                result = nativeIconAd
            }

            override fun failure(adInfo: RXAdInfo, error: RXError) {
                result = error
            }
        })
        waitFor { result != null }
        assertTrue("load failed: $result", result is RXNativeIconAd)
        return result
    }
}
