/*
 * Shows a confirmation popup with a title, a message, a confirm button and an optional cancel
 * button. The popup is built once per instance and reused. Each show call rebinds the texts and
 * click listeners, so callbacks from an earlier call are replaced.
 */
package com.zj.rebuild.im.widget

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class BasePop(v: View) {
    private val cusPop = CusPop.create(v)
        .contentId(R.layout.im_pop_base)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    fun dismiss() = cusPop.dismiss()

    fun show(
        title: String,
        message: String,
        positive: String,
        positiveClick: () -> Unit,
        negative: String? = null,
        negativeClick: (() -> Unit)? = null
    ) {
        cusPop.show { view, _ ->
            val titleView = view.findViewById<TextView>(R.id.im_pop_base_title)
            titleView.text = title
            val descriptionView = view.findViewById<TextView>(R.id.im_pop_base_description)
            descriptionView.text = message
            val confirmView = view.findViewById<TextView>(R.id.im_pop_base_confirm)
            confirmView.text = positive
            // The caller's action runs before the popup is dismissed. The cancel button follows
            // the same order.
            confirmView.setOnClickListener {
                positiveClick()
                dismiss()
            }

            val cancelView = view.findViewById<TextView>(R.id.im_pop_base_cancel)
            // With no negative label the cancel button is hidden. When it is shown, tapping it
            // still dismisses the popup even if negativeClick is null.
            cancelView.visibility = if (negative != null) View.VISIBLE else View.GONE
            cancelView.text = negative
            cancelView.setOnClickListener {
                negativeClick?.invoke()
                dismiss()
            }
        }
    }
}
