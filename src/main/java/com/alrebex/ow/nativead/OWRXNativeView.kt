/*
 * A native offer-wall ad view built from a request id and an OfferOWNative record. On render it
 * inflates a template into itself, loads the offer image, wires click, more-menu and close
 * handling, and reports events through a NativeEventDispatcher keyed by the request id. render
 * must run on the main thread and at most once. Shown is reported at most once: after render, when
 * the window becomes visible and a posted check finds the view visible by ratio. Clicks also reach
 * OWRefreshEngine, which is released on detach together with the popup.
 */
package com.alrebex.ow.nativead

import android.annotation.SuppressLint
import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import com.alrebex.RXError
import com.alrebex.cache.database.entity.OfferOWNative
import com.alrebex.open.R
import com.alrebex.out.RXAdInfo
import com.alrebex.out.ow.nativead.RXOWNativeAd
import com.alrebex.out.ow.nativead.RXOWNativeEventListener
import com.alrebex.ow.tools.DebouncedClickListener
import com.alrebex.rcommonlib.ext.load
import com.alrebex.rcommonlib.utils.isVisibleByRatio

@SuppressLint("ViewConstructor")
class OWRXNativeView(
    private val mRequestId: String,
    private var mOfferNative: OfferOWNative,
    pContext: Context
): ConstraintLayout(pContext), RXOWNativeAd {

    fun getRequestId(): String {
        return mRequestId
    }

    /**
     * Set when shown is reported. Only a posted check that finds the ad visible enough can
     * report shown.
     */
    private var hasCallbackShown = false
    /**
     * Set in initView once the layout is inflated and wired; it blocks a second render and gates
     * the shown check.
     */
    @Volatile
    private var hasRendered = false
    /**
     * Assigned only in initView, so the click wiring and the close button depend on render having
     * run first.
     */
    private lateinit var mRootView: ViewGroup
    /**
     * Created on the first more-menu open and reused afterwards.
     */
    private var popupWindow: PopupWindow? = null
    private val mAdInfo: RXAdInfo by lazy { RXAdInfo(mOfferNative.unitId) }
    private val mRXNativeListener: NativeEventDispatcher by lazy { NativeEventDispatcher(mRequestId) }

    /**
     * The callback copies the impression URL and append params from the object the engine supplies
     * into mOfferNative, so later events dispatched with mOfferNative carry those values.
     */
    private val refreshEngine = OWRefreshEngine(mOfferNative, mAdInfo) {
        mOfferNative.offerWallImpressionUrl = it.offerWallImpressionUrl
        mOfferNative.appendParams = it.appendParams
    }

    private fun callBackShown() {
        // When the ratio check fails, nothing is recorded, so a later visibility change can try
        // again.
        if (!hasCallbackShown && isVisibleByRatio()) {
            hasCallbackShown = true
            mRXNativeListener.notifyShown(mOfferNative, mAdInfo)
        }
    }

    /**
     * Every template id, matched or not, maps to the single-image layout; initOfferView switches
     * on the returned layout id.
     */
    private fun getTemplateLayoutId(pTemplateId: String): Int {
        return when (pTemplateId) {
            "10028" -> {
                R.layout.roulax_ow_native_single_image
            }
            else -> {
                R.layout.roulax_ow_native_single_image
            }
        }
    }

    private fun initOfferView() {
        // Each click accepted by the 2000 debounce first goes to the refresh engine, then is
        // dispatched as a click event.
        mRootView.setOnClickListener(object : DebouncedClickListener(2000) {
            override fun onSingleClick(v: View?) {
                refreshEngine.onAdClicked()
                mRXNativeListener.notifyClick(mOfferNative, mAdInfo)
            }
        })

        // findViewById finds these views because initView attached the template directly to this
        // view.
        when(getTemplateLayoutId(mOfferNative.offerWallTemplate)) {
            R.layout.roulax_ow_native_single_image -> {
                findViewById<ImageView>(R.id.roulax_iv_single).load(mOfferNative.imageUrl)
                findViewById<View>(R.id.roulax_btn_native_single_more).setOnClickListener {
                    showMorDialog()
                }
            }
            else -> {}
        }
    }

    private fun initView() {
        // Inflating with this as root attaches the template and returns this view, so mRootView is
        // the ad view itself and the close handler removes the whole ad.
        mRootView = LayoutInflater.from(context)
            .inflate(getTemplateLayoutId(mOfferNative.offerWallTemplate), this) as ViewGroup
        initOfferView()
        hasRendered = true
        // hasRendered is already true here, so a visibility change triggered by a listener can
        // start the shown check.
        mRXNativeListener.notifyRenderSuccess(mOfferNative, mRootView)
    }

    private fun showMorDialog() {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.roulax_ow_dialog_native_more, this, false) as ViewGroup
        contentView.findViewById<View>(R.id.roulax_btn_native_more_close).setOnClickListener {
            // Acts only while the ad still has a parent; after removal, further taps do nothing.
            mRootView.parent?.let {
                (it as ViewGroup).removeView(mRootView)
                popupWindow?.dismiss()
                mRXNativeListener.notifyClose(mOfferNative, mAdInfo)
            }
        }
        contentView.findViewById<View>(R.id.roulax_btn_native_more_cancel).setOnClickListener {
            popupWindow?.dismiss()
        }
        // The window is built on the first call only.
        if (popupWindow == null) {
            popupWindow = PopupWindow(
                contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Shown full screen, anchored at the top of this view's window.
        popupWindow?.showAtLocation(this, Gravity.TOP, 0, 0)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        refreshEngine.release()
        popupWindow?.dismiss()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Skips when the window is not visible, before render, or once shown; posting moves the
        // ratio check to a later main-thread pass instead of running it inside this callback.
        if (visibility != VISIBLE || !hasRendered || hasCallbackShown) return
        post {
            callBackShown()
        }
    }

    override fun render() {
        // Render start is reported even when the call is then rejected.
        mRXNativeListener.notifyRenderStart(mOfferNative)
        // Off the main thread, or on a second call, a render error is reported and no views are
        // touched.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            mRXNativeListener.notifyRenderError(mOfferNative, mAdInfo, RXError("9015", "Please call render in main thread"))
            return
        }
        if(hasRendered) {
            mRXNativeListener.notifyRenderError(mOfferNative, mAdInfo, RXError("9015", "Has already rendered"))
            return
        }
        initView()
    }

    override fun setRXOWNativeListener(pRXNativeEventListener: RXOWNativeEventListener) {
        // Every notify call in this view goes through this dispatcher.
        mRXNativeListener.setListener(pRXNativeEventListener)
    }
}
