/*
 * A BottomSheetDialog that keeps the view given to setContentView. In onStart it uses that view to
 * set the sheet's peek height and pin the sheet container to the top centre, with a light dim
 * behind it. A content view must be set before the dialog starts; otherwise the height step is
 * skipped and the default sheet layout is kept.
 */
package com.ixrazo.logincenter.widgets.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BaseBottomSheetDialog(context: Context, theme: Int, peekHeight: Int) :
    BottomSheetDialog(context, theme) {

    private var mContentView: View? = null //setContentView中的View
    /**
     * Mutable and read on every onStart, so a new value takes effect the next time the dialog is
     * shown.
     */
    var peekHeight = peekHeight

    override fun onStart() {
        super.onStart()
        window?.setDimAmount(0.2f)
        fixHeight(peekHeight)
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        mContentView = view
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        mContentView = view
    }

    /**
     * 设置底部弹出高度
     */
    private fun fixHeight(peekHeight: Int) {
        if (mContentView == null) return
        // The parent is the container that super.setContentView placed the view in.
        // BottomSheetBehavior.from needs this container to carry a bottom sheet behavior in its
        // layout params.
        val parent = mContentView!!.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.peekHeight = peekHeight

        // The cast assumes the container sits directly in a CoordinatorLayout.
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        parent.layoutParams = layoutParams
    }

}
