/*
 * Lays a native-ad overlay over a full-screen list video controller. The ad view, the mask layout
 * and the ad token are kept in the companion object, so every AdController instance shares them.
 * showAd places the cached ad view inside the mask layout and lays the mask over the player at the
 * ad view's size. removeAd, which the mask's close button also calls, takes the overlay down,
 * empties the ad container and destroys the native ad by its token. The lifecycle overrides here
 * only call the base class.
 */
package com.zj.rebuild.base.controllers

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.zj.ad.AdMod
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.R
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * 描述：video_feed广告组件
 */
abstract class AdController<C, VC : BaseCCListVideoController<VideoSource, C>>(
    c: Context, attr: AttributeSet? = null, def: Int = 0
) : BaseCustomViewListController<C, VC>(c, attr, def) {

    companion object {
        private const val TAG = "ad_container_view"
        private var lastAdToken: String = ""
        /**
         * Because this is a soft reference, the ad view can be reclaimed under memory pressure;
         * once it is gone, showAd shows nothing.
         */
        private var cachedAdView: SoftReference<View>? = null
        /**
         * The mask layout is held weakly, so showAd inflates it again whenever this reference has
         * been cleared.
         */
        private var adMaskView: WeakReference<View>? = null
    }

    /**
     * 广告层退出
     */
    private fun removeAd() {
        // The overlay is removed first, then the ad container is emptied, which detaches the ad
        // view from its parent so it can be added to a container again.
        removeView(TAG, adMaskView)
        adMaskView?.get()?.let {
            it.findViewById<FrameLayout>(R.id.video_ad_container)?.removeAllViews()
        }
        // Clearing the reference makes the next showAd inflate a fresh mask layout.
        adMaskView?.clear()
        // A token is destroyed only when it is non-empty. Resetting it afterwards means a repeated
        // removeAd does not destroy the same ad twice.
        if (lastAdToken.isNotEmpty()) {
            AdMod.destroyNativeAdByToken(lastAdToken)
        }
        lastAdToken = ""
    }

    /**
     * 显示广告层
     */
    private fun showAd() {
        val cacheView = cachedAdView?.get()
        // Nothing is shown unless the player is full screen and the cached ad view is still alive.
        if (isFullScreen() && cacheView != null) {
            if (adMaskView?.get() == null) {
                adMaskView =
                    WeakReference(View.inflate(context, R.layout.video_layout_native_ad, null))
            }
            // The overlay takes the ad view's current width and height and is centred in the
            // parent RelativeLayout.
            addOverlayView(TAG, 300f, adMaskView) {
                it.width = cacheView.width
                it.height = cacheView.height
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
                it
            }
            adMaskView?.get()?.let { maskView ->
                maskView.findViewById<View>(R.id.video_ad_iv_close)?.setOnClickListener {
                    removeAd()
                }
                maskView.findViewById<FrameLayout>(R.id.video_ad_container).let {
                    // Emptying the container first keeps a single ad view inside it when showAd
                    // runs again on the same mask.
                    it.removeAllViews()
                    it.addView(cacheView, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.CENTER
                    }.also {
                        cacheView.setBackgroundColor(Color.CYAN)
                    })
                }
            }
        }
    }

    override fun onPlayClick(fromUser: Boolean) {
        super.onPlayClick(fromUser)
    }

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
    }

    override fun onTrack(
        playAble: Boolean, start: Boolean, end: Boolean, formTrigDuration: Float
    ) {
        super.onTrack(playAble, start, end, formTrigDuration)
    }

    override fun onDestroy(path: String?, isRegulate: Boolean) {
        super.onDestroy(path, isRegulate)
    }

    /**
     * 判断是否作者隐藏广告层
     */
    abstract fun whenIsCreatorNoShowAd(): Boolean
}
