/*
 * A popup that shows the group history tips layout at its own wrapped size.
 */
package com.zj.rebuild.challenge.ins.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import com.zj.rebuild.R

@SuppressLint("InflateParams")
class InsGroupHistoryTipsPop(context: Context): PopupWindow(context) {

    init {
        height = WRAP_CONTENT
        width = WRAP_CONTENT
        isOutsideTouchable = true
        // Outside-touchable and focusable plus a transparent, non-null background let taps outside
        // or back press dismiss the popup.
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0x00000000))
        val view = LayoutInflater.from(context).inflate(R.layout.view_pop_ins_group_history_tips, null, false)
        contentView = view
    }
}
