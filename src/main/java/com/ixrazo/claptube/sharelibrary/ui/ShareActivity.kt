/*
 * Hosts a share operation on its own Activity screen. On creation it shows its layout, registers
 * itself with ShareActivityManager so it can be closed later, and starts the share through
 * ShareManager.exec. Results from any Activity it launches are passed back to the same
 * ShareManager instance.
 */
package com.ixrazo.claptube.sharelibrary.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle

import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.claptube.sharelibrary.R
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.claptube.sharelibrary.ShareManager
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * 用于分享的界面
 */
@PageName(value = "share")
class ShareActivity : Activity() {

    /**
     * Applies the app's language setting first, then wraps the result with ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(MultilingualUtils.attachBaseContext(newBase)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hands every result to the share manager, which receives the request code unchanged.
        ShareFactory.getShareManager(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Uses the configuration from MultilingualUtils, or the system one when that returns null.
        super.onConfigurationChanged(MultilingualUtils.onConfigurationChanged(this) ?: newConfig)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.share_activity)
        // Registering before exec keeps the Activity tracked while the share runs.
        ShareActivityManager.instance.addActivity(this)
        (ShareFactory.getShareManager(this) as ShareManager).exec(this)
    }
}
