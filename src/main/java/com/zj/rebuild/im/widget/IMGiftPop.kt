/*
 * Shows a gift popup that takes focus and closes on outside touches, with nothing bound into its
 * content.
 */
package com.zj.rebuild.im.widget

import android.util.Log
import android.view.View
import com.zj.provider.service.live.api.LiveApi
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class IMGiftPop(v: View, private val block: () -> Unit) {

    private val cusPop = CusPop.create(v)
        .contentId(R.layout.im_pop_gift)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    fun dismiss() {
        cusPop.dismiss()
    }

    fun show() {
        cusPop.show { contentView, popWindow ->
        }


        // Requests gift info with argument 1 right after showing, and only logs the response under
        // the "imgift" tag.
        LiveApi.getIMGiftInfo(1) { code, response ->
        Log.e("imgift",response.toString())
        }

    }


}
