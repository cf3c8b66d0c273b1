/*
 * Presents a usage-stats permission prompt whose reject and accept buttons forward to callbacks
 * set by the caller, and which can loop a short demo. startDemoAnimation first reveals the app's
 * icon and name, then plays a bundled GIF once through Glide. Each time a GIF load is ready, the
 * icon and name are swapped for the permission text 800 ms later. When the GIF finishes,
 * startDemoAnimation calls itself again, so the sequence repeats. With no listener set, the
 * matching button does nothing.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.alrebex.open.R
import com.alrebex.rcommonlib.ext.DimensionExt
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.alrebex.rcommonlib.tools.ThreadUtils
import com.alrebex.rcommonlib.utils.DensityUtils
import com.alrebex.rcommonlib.utils.ResourceHelper

class UsageStatPermissionDialog(context: Context) : FrameLayout(context) {

    private var rejectListener: (()->Unit)? = null
    private var acceptListener: (()->Unit)? = null

    init {
        inflate(context, ResourceHelper.getLayoutId(context, "roulax_dialog_usagestats_permission"), this)

        findViewById<View>(R.id.roulax_usagestats_reject).setOnClickListener(::onRejectClick)
        findViewById<View>(R.id.roulax_usagestats_accept).setOnClickListener(::onAcceptClick)
    }

    private fun onRejectClick(view: View) {
        rejectListener?.invoke()
    }

    private fun onAcceptClick(view: View) {
        acceptListener?.invoke()
    }

    fun setAcceptListener(block:()->Unit) {
        acceptListener = block
    }

    fun setRejectListener(block:()->Unit) {
        rejectListener = block
    }

    fun startDemoAnimation() {
        // Resets the view to the app-info state at the start of every pass, including passes
        // started from the animation end callback.
        ThreadUtils.runOnMainThread { showAppInfo() }
        val gifView = findViewById<ImageView>(R.id.roulax_usagestats_demogif)
        Glide.with(gifView).asGif().load(R.drawable.roulax_gif_wall_usagestats)
            .listener(object : RequestListener<GifDrawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide handle the failure itself. No retry is made here,
                    // so the loop stops at that point.
                    return false
                }

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    resource?.apply {
                        // Playing only once per load makes onAnimationEnd fire, and that callback
                        // starts the next pass.
                        setLoopCount(1)
                        registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                            override fun onAnimationEnd(drawable: Drawable?) {
                                super.onAnimationEnd(drawable)
                                // Restarts from the top: the app info reappears and the GIF is
                                // loaded and played again.
                                startDemoAnimation()
                            }
                        })
                        // The delay counts from when the GIF is ready, not from its end, so the
                        // hint appears while the GIF is still playing if it runs longer than 800
                        // ms.
                        ThreadUtils.runOnMainThreadDelayed({ showPermissionHint() }, 800)
                    }
                    // Returning false lets Glide still place the GIF into gifView.
                    return false
                }
            })
            .into(gifView)
    }

    /**
     * Reverses showPermissionHint: the icon and name become visible and the permission text is
     * hidden.
     */
    private fun showAppInfo() {
        val iconView = findViewById<ImageView>(R.id.roulax_usagestats_appicon)
        iconView.visibility = View.VISIBLE
        loadIcon(iconView)

        val nameView = findViewById<TextView>(R.id.roulax_usagestats_appname)
        nameView.visibility = View.VISIBLE
        nameView.text = DensityUtils.getAppName(nameView.context)

        val permissionView = findViewById<TextView>(R.id.roulax_usagestats_permission)
        permissionView.visibility = View.GONE
    }

    private fun loadIcon(iconView: ImageView) {
        // Loads the app icon resource reported by DensityUtils and rounds its corners by 7 dp.
        val drawable = AppCompatResources.getDrawable(iconView.context, DensityUtils.getAppIconRes(iconView.context))
        Glide.with(iconView).load(drawable)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DimensionExt.dp(iconView.context, 7f))))
            .into(iconView)
    }

    private fun showPermissionHint() {
        findViewById<ImageView>(R.id.roulax_usagestats_appicon).visibility = View.GONE
        findViewById<TextView>(R.id.roulax_usagestats_appname).visibility = View.GONE
        findViewById<TextView>(R.id.roulax_usagestats_permission).visibility = View.VISIBLE
    }

}
