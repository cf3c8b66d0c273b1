package com.zj.ad

import android.app.Activity
import android.os.Looper
import com.zj.ad.adapters.InterstitialAds
import com.zj.ad.adapters.RewardedAds
import com.zj.ad.adapters.nativation.NativeAdData
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.ad.interfaces.NativeAdListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdModTest {

    /** The ad module keeps its adapters and its started state for the process; other tests in this JVM may have used them. */
    @Before
    fun freshAdModule() {
        listOf(InterstitialAds::class.java to "interstitialAds", RewardedAds::class.java to "rewardedAds").forEach { (cls, field) ->
            cls.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        AdMod::class.java.getDeclaredField("isInit").apply { isAccessible = true }.setBoolean(AdMod, false)
    }

    @Test
    fun `interstitial and rewarded ads load after the SDK starts and their listeners hear of it`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val started = mutableSetOf<AdType?>()
        val failed = mutableSetOf<AdType?>()
        AdMod.addAdListener(object : ADListener() {
            override fun onAdStarted(type: AdType?) {
                started += type
            }

            override fun onAdShowFailed(type: AdType?, ec: String?) {
                failed += type
            }
        })

        AdMod.instantiationMoPub(activity)
        // AppLovin reports ready, then both ad types load 3 s later; the stand-in fills none.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(setOf(AdType.INTERSTITIAL, AdType.REWARDED), started)
        assertEquals(setOf(AdType.INTERSTITIAL), failed)

        assertFalse(AdMod.isAdReady(AdType.INTERSTITIAL))
        assertFalse(AdMod.showAd(AdType.REWARDED))
    }

    @Test
    fun `a native ad is destroyed by the token that showing it returned`() {
        val destroyed = mutableListOf<NativeAdData?>()
        val listener = object : NativeAdListener() {
            override fun onAdClick(d: NativeAdData?) {}
            override fun onAdDestroyed(d: NativeAdData?) {
                destroyed += d
            }
        }
        AdMod.addNativeAdListener(listener)
        try {
            AdMod.destroyNativeAdByToken(AdMod.showNativeAd { _, _, _ -> })
            assertEquals(1, destroyed.size)
        } finally {
            AdMod.removeNativeAdListener(listener)
        }
    }
}
