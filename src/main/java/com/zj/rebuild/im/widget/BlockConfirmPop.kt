/*
 * A confirmation popup in which only the confirm button runs block, and then the popup dismisses.
 * The close and cancel buttons just dismiss it.
 */
package com.zj.rebuild.im.widget

import android.view.View
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class BlockConfirmPop(v:View,private val block:() -> Unit) {

    private val cusPop = CusPop
        .create(v)
        .contentId(R.layout.im_pop_block_confirm)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()

    fun dismiss(){
        cusPop.dismiss()
    }

    fun show(){
        cusPop.show{v,_ ->
            v.findViewById<View>(R.id.im_conversation_block_confirm).setOnClickListener {
                // block runs before dismiss, so it happens even though the popup closes right
                // after.
                block()
                dismiss()
            }
            v.findViewById<View>(R.id.im_conversation_block_close).setOnClickListener {
                dismiss()
            }

            v.findViewById<View>(R.id.im_conversation_block_cancel).setOnClickListener {
                dismiss()
            }
        }
    }
}
