/*
 * Asks the user to confirm buying a quantity of chips, with the price shown as Clapcoins or as a
 * dollar amount depending on type. Cancel only closes the dialog. Buy sends quantity, price, type
 * and id back through GameExChangeListener and then closes, so the caller, not this dialog,
 * carries out the purchase.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseNoDissmissDialogView
import com.ixrazo.challengecenter.R

class GameExChangeDialogView (context: Context,val quantity:Int,val price:Float,val id:Int,val type: Int,val listener:GameExChangeListener):MyBaseNoDissmissDialogView(context), View.OnClickListener  {
    companion object{
        const val TYPE_GOLD = 1
        const val TYPE_CHIP = 2
    }
    override fun getLayoutId(): Int {
        return R.layout.challenge_game_exchange_dialog_layout_view
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // A Clapcoin price goes through addComma, while a cash price goes through
        // MoneyFormatUtils.getCashFormatPoint2 after a literal dollar sign; a type other than 1 or
        // 2 leaves the title text unchanged.
        when(type){
            TYPE_GOLD->{
                findViewById<AppCompatTextView>(R.id. mGameExchangeShowTitleText).text =
                         "You are making a Clapcoin "+ addComma( price) +" purchase for " + addComma(quantity) +" chips"
            }
            TYPE_CHIP->{
                findViewById<AppCompatTextView>(R.id. mGameExchangeShowTitleText).text =
                        "You are making a \$"+ MoneyFormatUtils.getCashFormatPoint2( price)  +" purchase for " + addComma( quantity) +" chips"
            }
        }


    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mGameExchangeCancelBtn).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mGameExchangeBuyBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mGameExchangeCancelBtn->{
                dismiss()
            }
            R.id.mGameExchangeBuyBtn->{
                // The listener runs before dismiss, and its arguments come in a different order
                // from the constructor's, with type ahead of id.
                listener.clickBuy(quantity,price,type,id)
                dismiss()
            }
        }
    }

    interface GameExChangeListener{
        fun clickBuy(quantity:Int,price:Float,type:Int,id:Int)
    }
}
