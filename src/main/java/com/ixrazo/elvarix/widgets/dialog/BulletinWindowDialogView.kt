/*
 * Presents a bulletin dialog built from a WindowBaseBean: title and description text, plus either
 * the bean's image or a fallback layout when img is null or empty. The close button and the action
 * button both dismiss first and then notify BulletinWindowDismissListener, so the caller hears of
 * it after the dialog is gone. The action button acts on jumpType, opening a web page or an in-app
 * target taken from jumpUrl.
 */
package com.ixrazo.elvarix.widgets.dialog

import android.content.Context
import android.view.View

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.data.protocol.WindowBaseBean
import com.ixrazo.provider.event.CheckChestBoxTipsEvent
import com.ixrazo.provider.utils.AppJumpUtils

import kotlinx.android.synthetic.main.main_user_bulletin_window_dialog_layout.*

class BulletinWindowDialogView(
    context: Context,
    val bean: WindowBaseBean,
    val listener: BulletinWindowDismissListener
) : MyBaseNoDissmissDialogView(context),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.main_user_bulletin_window_dialog_layout
    }

    override fun initViews() {
        mNoticeDialogTitle.text = bean.title
        mNoticeDialogContent.text = bean.descrp

        if (bean.img.isNullOrEmpty()) {
            mNoticeDialogLogoCardView.setVisible(false)
            mNoticeDialogLogoLayout.setVisible(true)
        } else {
            mNoticeDialogLogoCardView.setVisible(true)
            mNoticeDialogLogoLayout.setVisible(false)
            mNoticeDialogLogo.loadUrl(bean.img)
        }
    }

    override fun bindListeners() {
        mNoticeDialogClose.setOnClickListener(this)
        mNoticeDialogDoIt.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mNoticeDialogClose -> {
                dismiss()
                listener.bulletinWindowDismiss()
            }
            R.id.mNoticeDialogDoIt -> {
                // A bean with id 13 also adds 15 to the stored treasure-chest count before any
                // jump, for example 40 becomes 55, and then posts CheckChestBoxTipsEvent.
                if (bean.id == 13) {
                    val coinsNum = LoginUtils.getTreasureChestNum()
                    LoginUtils.setTreasureChestNum(coinsNum + 15)
                    Bus.send(CheckChestBoxTipsEvent())
                }
                // A jumpType other than link, app or none leaves the dialog open and the listener
                // uncalled.
                when (bean.jumpType) {
                    "link" -> {
                        AppJumpUtils.internalJumpWeb(context, bean.jumpUrl)
                        dismiss()
                        listener.bulletinWindowDismiss()
                    }
                    "app" -> {
                        val jumpAppStr = bean.jumpUrl
                        AppJumpUtils.internalJumpApp(jumpAppStr, context, AppJumpUtils.FROM_ANNOUNCEMENT)
                        dismiss()
                        listener.bulletinWindowDismiss()
                    }
                    "none" -> {
                        dismiss()
                        listener.bulletinWindowDismiss()
                    }
                }
            }
        }
    }

    // Left empty so the back key neither dismisses the dialog nor calls the listener.
    override fun onBackPressed() {

    }

    interface BulletinWindowDismissListener {
        fun bulletinWindowDismiss()
    }
}
