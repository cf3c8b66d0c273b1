/*
 * Shows a guide about exchanging in the game, with one confirm button. Confirming closes the
 * dialog and then informs the caller through GameExchangeDismissListener, so follow-up work can
 * start once the guide is closed.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.challengecenter.R

class GameExchangeGuideDialogView(context: Context,val listener: GameExchangeDismissListener) :MyBaseNoDissmissDialogView(context), View.OnClickListener{
    override fun initListeners() {
        findViewById<AppCompatTextView>( R.id.mGameExchangeGuideConfirm).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.challenge_game_exchange_guide_dialog_layout
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mGameExchangeGuideConfirm->{
                dismiss()
                // The callback sits only on this tap path, so closing the dialog in any other way
                // never reaches the listener.
                listener.dismissExchangeGuide()
            }
        }
    }

    interface GameExchangeDismissListener{
        fun dismissExchangeGuide()
    }

}
