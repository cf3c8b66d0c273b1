/*
 * Shows a dimmed popup anchored on v as soon as an instance is constructed, and show is the only
 * way to construct one. The popup's show callback binds the avatar, the description and the
 * button. Pressing the button runs callBack and then dismisses the popup.
 */
package com.zj.rebuild.youtube.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

class MonopolyHelpResult private constructor(v: View,path:String,isSuccessStr:String, isSp:Boolean,callBack:()->Unit) {
    private val cusPop = CusPop.create(v)
        .animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r, R.anim.anthology_pop_anim_out_slide_l_r)//Pop动画
        .contentId(R.layout.pop_monopoly_result)//Pop内容布局存在的位置
        .focusAble(true)
        .outsideTouchDismiss(true)
        .dimColor("#66000000")
        .instance()
    companion object {
        // Creating the instance is what displays the popup, so the returned object is needed only
        // to call dismiss later.
        fun show(v: View,path:String,isSuccess:String, isSp:Boolean,callBack: () -> Unit): MonopolyHelpResult {
            return MonopolyHelpResult(v,path,isSuccess,isSp,callBack)
        }
    }
    /**
     * These views are assigned inside the show callback, so reading them before that callback runs
     * would throw.
     */
    private lateinit var mHead: ImageView
    private lateinit var mBtn: TextView
    private lateinit var mDes: TextView

    fun dismiss() {
        cusPop?.dismiss()
    }

    init {
        cusPop?.show { view, _ ->
            mHead = view.findViewById(R.id.im_fried_head)

            // The image at path is circle-cropped, and the default avatar shows until it arrives.
            val load = Glide.with(mHead)
                    .load(path)
                .placeholder(R.drawable.default_avatar).circleCrop()
            load.into(mHead)
            mBtn = view.findViewById(R.id.btn_help)
            mDes = view.findViewById(R.id.txt_result_des)
            mDes.text = isSuccessStr
            mBtn.setOnClickListener {
                callBack()
                dismiss()
            }
            // When isSp is false, the button keeps the text from the layout.
            if(isSp){
                mBtn.text = view.context.getString(R.string.check_h_progress)
            }

        }
    }
}
