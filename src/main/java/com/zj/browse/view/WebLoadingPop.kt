/*
 * Shows and hides one dimmed full-screen loading popup over an activity's content view, holding it
 * only weakly; show skips building another while the held popup is showing.
 */
package com.zj.browse.view

import android.app.Activity
import com.zj.browse.R
import com.zj.views.pop.CusPop
import java.lang.ref.WeakReference

object WebLoadingPop {

    /**
     * Cleared by dismiss, so a later show always starts fresh.
     */
    private var loadingPop: WeakReference<CusPop>? = null

    fun dismiss() {
        loadingPop?.get()?.dismiss()
        loadingPop = null
    }

    fun show(act: Activity?) {
        if (act != null && !act.isFinishing) {
            // A cleared or collected reference yields null, and "!= true" treats that as not
            // showing.
            if (loadingPop?.get()?.isShowing != true) {
                val pop = CusPop
                    .create(act.findViewById(android.R.id.content))
                    .contentId(R.layout.cc_web_loading_content)
                    .animStyleRes(0, 0)
                    .dimColor("#90000000")
                    .dimMode(CusPop.DimMode.FULL_SCREEN)
                    .focusAble(false)
                    .outsideTouchDismiss(false)
                    .instance()
                loadingPop = WeakReference(pop)
                loadingPop?.get()
                    ?.show { _, _ ->

                    }
            }
        }
    }

}
