/*
 * Sets up each app process by storing the global context and the device token, then stops early in
 * every process except the main one. In the main process it runs the base services, builds the
 * Dagger component, starts routing and installs a default font for inflated views. It then creates
 * a notification channel and starts three third-party SDKs. Two lifecycle callbacks are registered
 * last: one forwards activity resume and pause to Adjust, and the other is MyLifecycleHandler.
 */
package com.ixrazo.elvarix.common

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.work.Configuration
import com.adfly.sdk.core.AdFlySdk
import com.adfly.sdk.core.SdkConfiguration
import com.adfly.sdk.core.SdkInitializationListener
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.register.RouteRegister
import com.alrebex.RXError
import com.alrebex.RXSDK
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.injection.component.DaggerAppComponent
import com.ixrazo.baselibrary.injection.module.AppModule
import com.ixrazo.baselibrary.utils.Preference
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.rebuild.utils.AsyncInitManager
import com.ixrazo.elvarix.rebuild.utils.CCIMConfig
import com.ixrazo.elvarix.rebuild.utils.MainUtil
import com.zj.ccIm.core.IMHelper
import com.zj.provider.common.utils.AppUtils
import com.zj.provider.common.utils.AssetsChangedUtils
import com.zj.provider.common.utils.UniqueIDUtils
import com.zj.webkit.CCWebView
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class MainApplication : BaseApplication(), Configuration.Provider {

    /** WorkManager's defaults, for its start on first use where its start-up provider has not run (Robolectric creates no manifest providers). */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        /** Starts the IM client for the signed-in user; CCIMConfig calls it again after a deadly IM error. */
        fun initIMSdk() {
            IMHelper.init(BaseApplication.context, CCIMConfig)
            AssetsChangedUtils.init()
        }
    }

    /**
     * Channels exist only from Android O, so nothing is created on older versions. The id comes
     * from notificationChannelID, which is set at construction, before onCreate runs.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(
                NotificationChannel(
                    notificationChannelID, "TestApp Channel",
                    NotificationManager.IMPORTANCE_LOW
                )
            )
        }
    }

    /**
     * Returns true when onCreate should stop. The :adjoe and :web processes only attach CCWebView
     * with their suffix. Any other non-main process returns true with nothing attached, including
     * one whose name lookup gives null and so becomes empty. Only an exact match with packageName
     * returns false.
     */
    private fun filterMultiProcess(): Boolean {
        val currentProcessName = getProcessName(this) ?: ""
        if (currentProcessName.endsWith(":adjoe")) {
            CCWebView.onAppAttached(this, ":adjoe")
        } else if (currentProcessName.endsWith(":web")) {
            CCWebView.onAppAttached(this, ":web")
        } else if (currentProcessName == packageName) {
            //主进程，继续完整初始化
            return false
        }
        return true
    }

    override fun onCreate() {
        super.onCreate()
        // Set before UniqueIDUtils reads context on the next line; because the process filter runs
        // afterwards, the context and device token are set in every process.
        BaseApplication.context = this
        val uniqueID = UniqueIDUtils.getUniqueID(context)
        ccDeviceToken = uniqueID


        if (filterMultiProcess()) {
            return
        }


        initCC()
        initAppInjection()
        // The checked-in route tables (ARouter$$Root$$*) serve the modules' ARouter paths.
        RouteRegister.register(this)
        ARouter.init(this)

        initCalligraphyConfig()
        createNotificationChannel()

        // Init results are only logged, and a failure does not stop the rest of onCreate.
        RXSDK.init("YOUR_RX_APP_ID", object : RXSDK.RXSDKInitListener {
            override fun onSDKInitFailure(error: RXError) {
                Log.e("RSDK", "Roulax sdk init failure")
            }

            override fun onSDKInitSuccess() {
                Log.e("RSDK", "Roulax sdk init success")
            }
        })

        AdFlySdk.initialize(
            this,
            SdkConfiguration.Builder().appKey("YOUR_ADFLY_APP_KEY")
                .appSecret("YOUR_ADFLY_APP_SECRET").build(),
            object : SdkInitializationListener {
                override fun onInitializationFinished() {
                    Log.e("adfly", "adfly init success")
                }
            })
        val config = AdjustConfig(
            this,
            "YOUR_ADJUST_APP_TOKEN",
            AdjustConfig.ENVIRONMENT_PRODUCTION
        )
        Adjust.onCreate(config)
        // Registered after Adjust.onCreate, so the resume and pause calls reach an SDK that
        // already has its config.
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks());
        registerActivityLifecycleCallbacks(MyLifecycleHandler)

    }


    /**
     * Only resume and pause are forwarded to Adjust; all other lifecycle events are ignored.
     */
    private class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume()
        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause()
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }


    private val notificationChannelID = "TestChannel"


    /**
     * Builds the component from an AppModule wrapping this application and stores it in
     * appComponent.
     */
    private fun initAppInjection() {
        val appComponent = DaggerAppComponent.builder()
            .appModule(AppModule(this)).build()
        this.appComponent = appComponent
    }


    private fun initCC() {
        Preference.init(this)
        MainUtil.initAppStateListener()
        //初始化打开主界面相关信息
        AppUtils.init(this, MainActivity2::class.java)
        //基础业务初始化
        AsyncInitManager.initApp(this)
    }

    /**
     * ViewPump.init is process-wide, so every view inflated afterwards goes through the
     * interceptor. Fonts come from the fontPath attribute, or from fonts/HelveticaNeue.ttf when
     * none is set.
     */
    private fun initCalligraphyConfig() {
        val config = CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/HelveticaNeue.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
        ViewPump.init(
            ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(config))
                .build()
        )
    }

}
