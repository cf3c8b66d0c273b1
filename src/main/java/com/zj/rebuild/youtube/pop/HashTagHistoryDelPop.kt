/*
 * Shows a dimmed, slide-animated confirmation popup with cancel and clear buttons. Touching
 * outside closes it. Cancel only closes the popup, while clear runs delCallback and then closes
 * it.
 */
package com.zj.rebuild.youtube.pop

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class HashTagHistoryDelPop  private constructor(v: View, private val delCallback: () -> Unit) {
    private lateinit var  mCancel: TextView
    private lateinit var  mClear: TextView
    companion object{
        fun show(v: View, delCallback: () -> Unit): HashTagHistoryDelPop {
            return HashTagHistoryDelPop(v,delCallback)
        }
    }
    private val cusPop: CusPop?
    init {
       // When instance() gives null, nothing is shown and dismiss does nothing.
       cusPop=  CusPop.create(v).animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r,R.anim.anthology_pop_anim_out_slide_l_r)
          .contentId(R.layout.pop_del_tag_history).focusAble(true).outsideTouchDismiss(true).dimColor("#66000000").instance()
      cusPop?.show { view, _ ->
          mCancel = view.findViewById(R.id.history_cancel_btn)
          mCancel.setOnClickListener {
              dismiss()
          }
          mClear = view.findViewById(R.id.clear_btn)
          mClear.setOnClickListener {
              // The callback runs before the popup closes.
              delCallback()
              dismiss()
          }
      }
    }
    fun dismiss() {
        cusPop?.dismiss()
    }
}
