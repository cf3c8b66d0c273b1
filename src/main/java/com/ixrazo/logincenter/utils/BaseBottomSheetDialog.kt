/*
 * Bottom sheet dialog that keeps the view given to either setContentView overload and, each time
 * it starts, dims the window behind it to 0.2 and applies the constructor's peekHeight. The sheet
 * is the content view's parent, whose BottomSheetBehavior and CoordinatorLayout gravity are
 * adjusted there.
 */
package com.ixrazo.logincenter.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * 功能： Dialog 底部弹出
 */
class BaseBottomSheetDialog(context: Context, theme: Int, var peekHeight: Int) : BottomSheetDialog(context, theme) {
    /**
     * Null until setContentView runs; while it is null, onStart still dims the window but leaves
     * the peek height unchanged.
     */
    private var mContentView: View? = null

    private fun fixHeight(peekHeight: Int) {
        if (null != mContentView) {
            val parent = mContentView?.parent
            // The cast assumes the content view already has a parent View;
            // BottomSheetBehavior.from throws if that view's layout params carry no
            // BottomSheetBehavior.
            val view = parent as View
            val behavior = BottomSheetBehavior.from(view)
            behavior.peekHeight = peekHeight
            val lp = view.layoutParams as CoordinatorLayout.LayoutParams
            lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            view.layoutParams = lp
        }
    }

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
}
