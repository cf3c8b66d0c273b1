/*
 * Building one registers the activity for lifecycle tracking, and create hands the config to
 * AdMod.
 */
package com.zj.ad.conf

import android.app.Activity
import com.zj.ad.AdMod

class AdConfig constructor(context: Activity) {
    private var maxCacheSize: Int = 2

    init {
        BaseAdConfig.init(context)
    }

    fun create() {
        AdMod.create(this)
    }
}
