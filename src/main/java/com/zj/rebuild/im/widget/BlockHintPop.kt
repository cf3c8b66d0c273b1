/*
 * Shows a blocked notice whose text depends on groupBlocked. A companion flag shared by all
 * instances keeps a second hint from opening while one is already showing.
 */
package com.zj.rebuild.im.widget

import android.view.View
import android.widget.TextView
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class BlockHintPop(v:View,private val groupBlocked:Boolean,private val close:(()->Unit)? = null) {

    companion object{
        /**
         * Shared by every instance. It is set to true when the content is shown and set back to
         * false by the dismiss listener.
         */
        var isShow = false
    }

    private val cusPop = CusPop
        .create(v)
        .contentId(R.layout.im_pop_block_hint)
        .focusAble(true)
        .outsideTouchDismiss(true)
        .instance()



    fun dismiss(){
        cusPop.dismiss()
    }

    fun show(){
        if(!isShow){
            cusPop.show{v,_ ->
                isShow  = true
                val descriptionText = v.findViewById<TextView>(R.id.im_pop_block_description)
                // groupBlocked picks the suspended-chat message. Otherwise the user-blocked
                // message is shown.
                if (groupBlocked){
                    descriptionText.setText(R.string.im_chat_tips_suspended)
                }else{
                    descriptionText.setText(R.string.im_conversation_user_blocked)
                }

                v.findViewById<View>(R.id.im_pop_block_close).setOnClickListener {
                    close?.invoke()
                    dismiss()
                }
            }

            // Clearing the flag here covers every way the popup can close, including touches
            // outside it.
            cusPop.setOnDismissListener {
                isShow = false
            }
        }

    }
}
