/*
 * Opens a bottom popup that offers to take a photo, pick one from the album, or cancel. It is
 * built on a CusPop that dims the rest of the screen and closes on outside taps. Constructing the
 * class, directly or through show, displays the popup at once, and its views are bound inside the
 * show callback. Each choice passes the hosting Activity, when one is found, to SelectPicUtils and
 * then closes the popup.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.app.Activity
import android.view.Gravity
import android.view.View
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.utils.SelectPicUtils
import com.zj.views.pop.CusPop

class PhotoSelectPop(v: View) {

    private lateinit var cancel: View
    private lateinit var camera: View
    private lateinit var album: View

    private val cusPop = CusPop.create(v)
            .animStyleRes(R.anim.feed_share_pop_anim_in, R.anim.feed_share_pop_anim_out)
            .overrideContentGravity(Gravity.BOTTOM)
            .contentId(R.layout.user_pic_select_dialog_fragment)
            .focusAble(true)
            .outsideTouchDismiss(true)
            .outsideTouchAble(true)
            .dimColor("#66000000")
            .instance()

    fun dismiss() {
        // Closes the popup only when it is on screen, so repeated taps do nothing.
        if (cusPop?.isShowing == true) {
            cusPop.dismiss()
        }
    }

    init {
        cusPop?.show { view, _ ->
            album = view.findViewById(R.id.mAlbum)
            camera = view.findViewById(R.id.mCamera)
            cancel = view.findViewById(R.id.mCancel)

            cancel.setOnClickListener { dismiss() }
            camera.setOnClickListener {
                // If this context is not an Activity, no picker starts, yet the popup still
                // closes.
                val activity = it.context as? Activity
                activity?.run { SelectPicUtils.selectCamera(this) }
                dismiss()
            }
            album.setOnClickListener {
                // This takes the anchor view's context, whereas the camera button uses the clicked
                // view's context.
                val activity = v.context as? Activity
                activity?.run { SelectPicUtils.selectAlbum(this) }
                dismiss()
            }
        }
    }

    companion object {

        fun show(v: View): PhotoSelectPop {
            return PhotoSelectPop(v)
        }
    }
}
