/*
 * Base for an episode popup: constructing it builds the popup through the subclass's onCreatePop,
 * shows it, and passes the shown content view to initViews. dismiss closes the popup only while it
 * is showing and reports whether it did.
 */
package com.zj.rebuild.detail.episode

import android.view.View
import com.zj.views.pop.CusPop

abstract class Episode(
        val seriesId: Int,
        v: View,
        val episodePopIn: EpisodePopIn
) {

    private var cusPop: CusPop? = null

    /** The shown popup, as the subclasses read it. */
    protected fun cusPop(): CusPop? = cusPop

    init {
        onInit(v)
    }

    private fun onInit(v: View) {
        cusPop?.dismiss()
        cusPop = onCreatePop(v).apply {
            show { view, _ ->
                initViews(view)
            }
        }
    }

    fun dismiss(): Boolean {
        if (cusPop?.isShowing == true) {
            cusPop?.dismiss()
            return true
        }
        return false
    }

    protected fun getCusPop(): CusPop? = cusPop

    abstract fun onCreatePop(v: View): CusPop
    abstract fun initViews(v: View)
    abstract fun onDismiss()

    abstract fun notifyNewVideoEvent()
}
