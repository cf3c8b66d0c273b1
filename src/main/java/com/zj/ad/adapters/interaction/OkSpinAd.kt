/*
 * Wraps one OkSpin banner placement as an AdAdapter that is shared as a single instance. Building
 * the instance installs a global OkSpin listener that relays init success, banner readiness and
 * errors to the listeners Util runs. isReady, loadAds and showSpin all use the one fixed placement
 * id. showSpin returns a view only when the placement is ready; otherwise it starts a load and
 * returns null, so callers retry after the ready callback.
 */
package com.zj.ad.adapters.interaction

import android.view.View
import com.jalvivik.ok.gp.OkSpin
import com.jalvivik.ok.gp.utils.Error
import com.zj.ad.base.AdAdapter
import com.zj.ad.base.Util

class OkSpinAd : AdAdapter() {

    companion object {
        private var okSpinAd: OkSpinAd? = null

        @JvmStatic
        fun create(): OkSpinAd? {
            if (null == okSpinAd) {
                okSpinAd = OkSpinAd()
            }
            return okSpinAd
        }

        const val spinPlacementId = "7321"

    }

    init {
        OkSpin.setListener(object : OkSpin.AdListener {
            override fun onInitSuccess() {
                Util.runWithOkSpineListeners { onInitSuccess() }
            }

            override fun onBannerReady(placementId: String?) {
                Util.runWithOkSpineListeners { onBannerReady(placementId) }
            }

            override fun onBannerClick(placementId: String?) {

            }

            override fun onInteractiveOpen(placementId: String?) {

            }

            override fun onInteractiveClose(placementId: String?) {

            }

            override fun onError(error: Error?) {
                Util.runWithOkSpineListeners { onAdError() }
            }

        })
    }

    override fun isReady(): Boolean {
        return OkSpin.isReady(spinPlacementId)
    }

    override fun loadAds() {
        OkSpin.loadBanner(spinPlacementId)
    }

    fun showSpin(): View? {
        // A null result means no banner was ready and a new banner load has been requested
        // instead.
        val view: View?
        if (OkSpin.isReady(spinPlacementId)) {
            view = OkSpin.showBanner(spinPlacementId)
        } else {
            loadAds()
            view = null
        }
        return view
    }
}
