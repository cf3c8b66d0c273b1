/*
 * Shows a notice that the user lacks enough of one currency for a purchase, picking the title and
 * message by the type given to the constructor. The class fills in the layout, initViews and
 * initListeners hooks of the base dialog, and its only button just closes the dialog.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.challengecenter.R

class ExChangeInsufficientDialogView (context: Context, val type: Int) :MyBaseNoDissmissDialogView(context), View.OnClickListener {

    /**
     * These values equal the TYPE constants in GameExChangeDialogView, so the same type number
     * means the same currency in both dialogs.
     */
    companion object{
        const val TYPE_GOLD = 1
        const val TYPE_CHIP = 2
    }

    override fun getLayoutId(): Int {
        return R.layout.challenge_exchange_insufficient_dialog_layout
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
       // Only TYPE_GOLD and TYPE_CHIP set text; any other type leaves both text views showing
       // whatever the layout defines.
       when(type){
           TYPE_GOLD->{
               findViewById<AppCompatTextView>(R.id.mExchangeInsufficientTitle).text ="INSUFFICIENT CLAPCOINS"
               findViewById<AppCompatTextView>(R.id.mExchangeInsufficientContent).text ="You don't have enough Clapcoins to make this purchase"

           }
           TYPE_CHIP->{
               findViewById<AppCompatTextView>(R.id.mExchangeInsufficientTitle).text ="INSUFFICIENT CASH"
               findViewById<AppCompatTextView>(R.id.mExchangeInsufficientContent).text ="You don't have enough Cash to make this purchase"

           }
       }
    }



    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id. mGameExchangeConfirmBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mGameExchangeConfirmBtn->{dismiss()}
        }

    }
}
