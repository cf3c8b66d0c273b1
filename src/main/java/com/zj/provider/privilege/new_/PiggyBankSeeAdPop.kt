/*
 * A full-screen dialog that offers to play an ad and reports the outcome through onOperate.
 * Opening it registers adListener with AdMod and prepares rewarded and interstitial ads. The ad
 * button shows a rewarded ad if one is ready, else an interstitial, else it reports false. The
 * listener logs analytics events for each request, load, click and revenue. When the ad closes it
 * reports true, and when the ad fails to show it reports false, then it closes the dialog. Each
 * dismiss unregisters the listener and calls onCancel, so onCancel also follows every onOperate
 * that closes the dialog.
 */
package com.zj.provider.privilege.new_

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.ixrazo.baselibrary.utils.CCNewAnalyze
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.ad.AdMod
import com.zj.ad.base.AdType
import com.zj.ad.interfaces.ADListener
import com.zj.provider.R
import com.zj.provider.analytic.ADConfigAdapter

class PiggyBankSeeAdPop(
    context: Context,
    val onOperate: (view: Boolean) -> Unit,
    val onCancel: () -> Unit
) : MyBaseDialogView(context, R.style.full_screen_dialog) {

    /**
     * Set in onAdStarted and read when an ad becomes available, so the load event's time_spent is
     * in seconds, e.g. 2500 ms gives 2.5.
     */
    private var loadTime: Long = 0
    private var currTime: Long = 0

    private val adListener = object : ADListener() {
        override fun onADAvailableChanged(adType: AdType?, isAvailable: Boolean) {
            // Events with a null type are dropped, and a change to unavailable logs nothing.
            adType ?: return
            if (isAvailable) {
                val data = mapOf(
                    "time_spent" to (System.currentTimeMillis() - loadTime) / 1000f
                )
                // Any type other than INTERSTITIAL is logged under the rewarded name.
                CCNewAnalyze.event(
                    if (adType == AdType.INTERSTITIAL) "interstitial_ads_loaded" else "rewarded_ads_loaded",
                    data
                )
            }
        }

        override fun onAdClicked(type: AdType?) {
            type ?: return
            CCNewAnalyze.event(
                if (type == AdType.INTERSTITIAL) "interstitial_ads_clicked" else "rewarded_ads_clicked",
                mapOf("placement" to "piggyBank")
            )
        }

        override fun onAdClosed(adType: AdType?) {
            // Acts only while the dialog is showing, so a callback after dismissal cannot report a
            // second result.
            if (isShowing) {
                if (this@PiggyBankSeeAdPop.context is Activity) {
                    ((this@PiggyBankSeeAdPop.context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed })?.apply {
                        onOperate(true)
                        dismiss()
                    } ?: AdMod.removeAdListener(this)
                } else {
                    // A non-Activity context has no lifecycle to check, so the result is reported
                    // at once.
                    onOperate(true)
                    dismiss()
                }
            }
        }

        override fun onAdShowFailed(adType: AdType?, ec: String?) {
            if (isShowing) {
                if (this@PiggyBankSeeAdPop.context is Activity) {
                    ((this@PiggyBankSeeAdPop.context as? Activity)?.takeIf { !it.isFinishing && !it.isDestroyed })?.apply {
                        // Same guard as onAdClosed, but a failed show reports false.
                        onOperate(false)
                        dismiss()
                    } ?: AdMod.removeAdListener(this)
                } else {
                    onOperate(false)
                    dismiss()
                }
            }
        }

        override fun onAdStarted(adType: AdType?) {
            // The timer resets before the null check, so even a start with a null type restarts
            // load timing.
            loadTime = System.currentTimeMillis()
            adType ?: return
            CCNewAnalyze.event(
                if (adType == AdType.INTERSTITIAL) "interstitial_ads_request" else "rewarded_ads_request"
            )
        }

        override fun onRevenue(adType: AdType?, prices: String?) {
            // Only events with a price are logged; a null adType here counts as rewarded.
            prices ?: return
            CCNewAnalyze.event(
                if (adType == AdType.INTERSTITIAL) "interstitial_ads_showed" else "rewarded_ads_showed",
                mapOf("placement" to "piggyBank")
            )
        }

    }

    override fun initViews() {
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.clap_coins_for_ad).setOnClickListener {
            // The rewarded ad takes priority, and the interstitial is the fallback.
            if (AdMod.isAdReady(AdType.REWARDED)) {
                ADConfigAdapter.getInstance().showAd(AdType.REWARDED, "VideoPlay_Dialog")
            } else {
                if (AdMod.isAdReady(AdType.INTERSTITIAL)) {
                    ADConfigAdapter.getInstance().showAd(AdType.INTERSTITIAL, "VideoPlay_Dialog")
                } else {
                    // With no ad ready, the user gets the false result and the dialog closes.
                    onOperate(false)
                    dismiss()
                }
            }
        }
        findViewById<TextView>(R.id.no_ad).setOnClickListener {
            onOperate(false)
            dismiss()
        }
        this.initAd()
    }

    private fun initAd() {
        AdMod.addAdListener(adListener)
        // Asks AdMod to prepare both types so either can be ready when the button is pressed.
        AdMod.initAds(AdType.REWARDED, AdType.INTERSTITIAL)
    }

    override fun getLayoutId(): Int = R.layout.dialog_piggy_bank_ad

    override fun dismiss() {
        // The listener is removed before closing, so late ad callbacks cannot reach this dialog.
        AdMod.removeAdListener(adListener)
        onCancel()
        super.dismiss()
    }
}
