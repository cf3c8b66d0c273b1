/*
 * Wraps a RelativeLayout params callback: the optional builder may adjust or replace the incoming
 * params, then the weakly held view is added to the ZVideoView at its z point.
 */
package com.zj.player.z

import android.view.View
import android.widget.RelativeLayout
import java.lang.ref.WeakReference

internal class OverlayLayoutAction(
    private val builder: ((RelativeLayout.LayoutParams) -> RelativeLayout.LayoutParams?)?,
    private val zVideoView: ZVideoView,
    private val tag: Any?,
    private val view: WeakReference<View>,
    private val zPoint: Float
) : (RelativeLayout.LayoutParams) -> Unit {
    override fun invoke(it: RelativeLayout.LayoutParams) {
        var params = it
        // A null result from the builder keeps the original params.
        builder?.let { f ->
            params = f(params) ?: params
        }
        zVideoView.addViewWithZPoint(tag, view, zPoint, params)
    }

}
