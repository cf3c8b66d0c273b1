/*
 * Shows a Super 7 guide bound to one LuckTimeListBean, with a close icon and a next area. The
 * close icon only dismisses. Tapping next passes the same bean to Super7GuideNextListener.next and
 * then dismisses, letting the caller go on to its next step with that item.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean

class Super7GuideDialogView(context: Context, val bean:LuckTimeListBean, val listener: Super7GuideNextListener):
    MyBaseNoDissmissDialogView(context), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.challenge_super_7_guide_dialog_layout
    }


    override fun initListeners() {
        findViewById<AppCompatImageView>(R.id.mSupperSevenClosePic).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mSupperSevenNextLayout).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mSupperSevenClosePic->{
                dismiss()
            }
            R.id.mSupperSevenNextLayout->{
                // next runs before dismiss, and the close icon never calls the listener, so the
                // caller hears only about the forward path.
                listener.next(bean)
                dismiss()
            }
        }
    }

    interface Super7GuideNextListener{
        fun next(bean:LuckTimeListBean)
    }

}
