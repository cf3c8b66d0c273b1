package com.zj.browse.act

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import java.lang.ref.WeakReference

/**
 * A bare activity that shows an ad for the web container over the page, and closes when the ad
 * ends or cannot be shown.
 */
class TempAdActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        current = WeakReference(this)
        val type = intent.getStringExtra(KEY_TYPE)?.let { runCatching { AdType.valueOf(it) }.getOrNull() }
        if (type == null || !AdMod.showAd(type, intent.getStringExtra(KEY_PLACEMENT) ?: "")) finish()
    }

    override fun onDestroy() {
        if (current?.get() == this) current = null
        super.onDestroy()
    }

    companion object {
        private const val KEY_TYPE = "ad_type"
        private const val KEY_PLACEMENT = "placement"
        private var current: WeakReference<TempAdActivity>? = null

        fun start(act: Activity, adType: AdType, placement: String) {
            act.startActivity(Intent(act, TempAdActivity::class.java).putExtra(KEY_TYPE, adType.name).putExtra(KEY_PLACEMENT, placement))
        }

        fun close() {
            current?.get()?.finish()
        }
    }
}
