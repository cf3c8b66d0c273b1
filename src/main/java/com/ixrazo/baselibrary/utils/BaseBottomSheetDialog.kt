package com.ixrazo.baselibrary.utils

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The bottom sheet of the base library's dialogs: a light dim behind it and, when [peekHeight] is
 * given, the sheet opened to that height (theme 0 is the default bottom sheet theme).
 */
class BaseBottomSheetDialog @JvmOverloads constructor(
    context: Context, theme: Int = 0, var peekHeight: Int = 0
) : BottomSheetDialog(context, theme) {

    private var mContentView: View? = null

    override fun onStart() {
        super.onStart()
        window?.setDimAmount(0.2f)
        val sheet = mContentView?.parent as? View ?: return
        if (peekHeight <= 0) return
        BottomSheetBehavior.from(sheet).peekHeight = peekHeight
        val lp = sheet.layoutParams as CoordinatorLayout.LayoutParams
        lp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        sheet.layoutParams = lp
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
