/*
 * Starts third-party SDKs on background threads so startup does not block the caller. initApp
 * takes an Application and, after one synchronous setting, spawns a thread for attribution,
 * analytics and QR setup. initForAsync takes a weak activity reference and, on another thread,
 * requests the FCM token, initializes Firebase, sharing, Adjoe, rewards and the file downloader,
 * then posts ad setup to the main thread. Both threads wrap their steps in runCatching, so one
 * failing step silently skips every later step in that block. The FCM token result arrives later
 * through a listener, which caches it in LoginUtils and sends it to the server.
 */
package com.ixrazo.elvarix.rebuild.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.uuzuche.lib_zxing.activity.ZXingLibrary
import com.zj.ad.AdMod
import com.zj.provider.analytic.CAUtl
import com.zj.provider.service.main.MainApi
import com.zj.rebuild.reward.util.RewardManager
import io.adjoe.sdk.Adjoe
import net.gotev.uploadservice.UploadService
import java.lang.ref.WeakReference

object AsyncInitManager {

    private val umDevKey = "YOUR_UMENG_APP_KEY"
    private val afDevKey = "YOUR_APPSFLYER_DEV_KEY"

    @SuppressLint("MissingPermission")
    fun initApp(app: Application) {
        // Set on the calling thread before the worker starts, so it is in place by the time
        // initApp returns.
        UploadService.NAMESPACE = "com.ixrazo.baselibrary"
        Thread {
            // If initAppsFlyer throws, for example, CCNewAnalyze, ZXing and Firebase Analytics
            // setup are all skipped, and the exception is discarded.
            kotlin.runCatching {
                initAppsFlyer(app)
                CCNewAnalyze.init(app)
                ZXingLibrary.initDisplayOpinion(app)
                FirebaseAnalytics.getInstance(app).setAnalyticsCollectionEnabled(true)
            }
        }.start()
    }

    fun initForAsync(activity: WeakReference<Activity>?) {
        Thread {
            kotlin.runCatching {
                // If the reference is null or the activity has already been collected, the whole
                // block does nothing.
                activity?.get()?.let {
                    val app = it.application
                    checkFcmToken()
                    FirebaseApp.initializeApp(app)
                    ShareFactory.getShareManager(app).init(app)
                    // The Adjoe user id is LoginUtils.userId as text, so its value depends on
                    // whether the user is logged in at this moment.
                    Adjoe.init(
                        it,
                        "YOUR_ADJOE_SDK_HASH",
                        Adjoe.Options().setUserId(LoginUtils.userId.toString())
                    )
                    RewardManager.initRewardSdk(it)
                    // Connect and read timeouts are 15000 ms each, so a stalled download
                    // connection fails after 15 seconds.
                    FileDownloader.setupOnApplicationOnCreate(app)
                        .connectionCreator(FileDownloadUrlConnection.Creator(FileDownloadUrlConnection.Configuration().connectTimeout(15000).readTimeout(15000)))
                        .commit()
                    // Ad setup is handed to the main looper, and this thread continues without
                    // waiting for it.
                    Handler(Looper.getMainLooper()).post {
                        AdMod.instantiationMoPub(it)
                    }
                    // Runs right after posting, so it may finish before the main thread has
                    // executed the ad setup.
                    CAUtl.flushAllIntermittentTrack()
                }
            }
        }.start()
    }

    /** 推送 fcmToken */
    private fun checkFcmToken() {
        // A failed task returns without retrying. A null result becomes an empty string and is
        // then skipped by the length check below.
        FirebaseMessaging.getInstance().token
            .addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // Get new FCM registration token
                val token = task.result ?: ""
                Log.e("fcm", token)
                // Only a non-empty token is cached in LoginUtils and sent to the server through
                // MainApi.storeFcmToken.
                if (token.length > 0) {
                    LoginUtils.fcmToken = token
                    MainApi.storeFcmToken(token)
                }
            })
    }

    private fun initUM(app: Context) {
    }

    private fun initAppsFlyer(app: Context) {
        // The customer user id is set before init and start, so attribution data carries
        // BaseApplication.ccDeviceToken.
        AppsFlyerLib.getInstance().setCustomerUserId(BaseApplication.ccDeviceToken)
        AppsFlyerLib.getInstance().init(
            afDevKey,
            object : AppsFlyerConversionListener {
                override fun onConversionDataSuccess(data: Map<String, Any>?) {
                    data?.forEach {
                        Log.i(
                            "af",
                            "conversion_attribute:  " + it.key + " = " + it.value
                        )
                    }
                }

                override fun onConversionDataFail(error: String?) {
                    Log.e("af", "error onAttributionFailure :  " + error)
                }

                override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
                    data?.forEach {
                        Log.d(
                            "af",
                            "onAppOpen_attribute: " + it.key + " = " + it.value
                        )
                    }
                }

                override fun onAttributionFailure(error: String?) {
                    Log.e("af", "error onAttributionFailure :  " + error)
                }

            },
            app
        )
        // start must come after init, which registers the key and listener it uses.
        AppsFlyerLib.getInstance().start(app)
    }
}
