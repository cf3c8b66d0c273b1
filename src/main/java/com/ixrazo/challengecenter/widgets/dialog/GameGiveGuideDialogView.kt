/*
 * Shows a guide about giving in the game, with a single button that only closes the dialog; no
 * listener is passed in, so the caller is never told when it closes.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.challengecenter.R

class GameGiveGuideDialogView(context: Context) :MyBaseNoDissmissDialogView(context), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.challenge_game_give_guide_dialog_layout

    }


    override fun initListeners() {
        // Despite its exchange-style name, this id is the only click target the dialog wires.
        findViewById<AppCompatTextView>( R.id.mGameExchangeGuideGotIt).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mGameExchangeGuideGotIt->{
                dismiss()
            }
        }
    }
}
