/*
 * Shows a dialog describing one group: its name, description and icon, plus the challenge's start
 * and stop time when a challenge is attached. The layout is set in onCreate before initDialogView
 * looks up its views. Tapping outside does not close the dialog; the confirm button or any key
 * press does.
 */
package com.ixrazo.usercenter.widgets.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.usercenter.R

class InsGroupDetailDialog(context: Context, private val gInfo: GroupInfo) :
        Dialog(context,R.style.dialogstyle) {

    @SuppressLint("SetTextI18n")
    private fun initDialogView() {
        setCanceledOnTouchOutside(false)
        findViewById<TextView>(R.id.tvDialogDetailConfirm)?.setOnClickListener {
            dismiss()
        }
        // Without challenge info, the challenge section and the date line are hidden, though the
        // date text is still set below.
        if(gInfo.challengeInfo == null){
            findViewById<TextView>(R.id.vDialogDetailChallenge)?.visibility = View.GONE
            findViewById<TextView>(R.id.tvDialogDetailDate)?.visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvDialogDetailTitle)?.text = gInfo.groupName
        findViewById<TextView>(R.id.tvDialogDetailDate)?.text = "${gInfo.challengeInfo?.startTime}-${gInfo.challengeInfo?.stopTime}"
        findViewById<TextView>(R.id.tvDialogDetailDesc)?.text = gInfo.groupDesc
        findViewById<ImageView>(R.id.ivDialogDetailPic)?.loadUrl(gInfo.groupIcon)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.user_ins_group_detail_dialog_content)
        initDialogView()
    }

    /**
     * While the dialog is showing, any key, not only back, dismisses it and is consumed; otherwise
     * the default handling runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(isShowing){
            dismiss()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
