/*
 * Shows a confirmation dialog for a store exchange and reports the user's choice. initViews picks
 * one of four string resources from style (TYPE_COINS or TYPE_CASH) and itemType. It fills in the
 * cost and reward amounts or the item name, then passes the text through getNewText, which swaps
 * bracketed markers for icons. The confirm button hands the constructor values back to the
 * listener and then closes the dialog. The cancel button only closes it.
 */
package com.zj.rebuild.reward.dialog

import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.zj.rebuild.R
import android.content.Context

class GameStoreExchangDialogView(
    context: Context,
    val style: String,
    val itemType: String,
    val itemQuantity: Int,
    val itemId: Int,
    val costType: String,
    val costQuantity: Int,
    val productId: Int,
    val name: String,
    val position: Int,
    val listener: GameClickConfirmListener
) : MyBaseDialogView(context), View.OnClickListener {

    /**
     * Builds the title text. The first <...> run is replaced by the first icon and the first [...]
     * run by the second icon. For example, in "Spend <c> for [m]", '<' is at 6 and '>' at 8, so
     * the span covers 6 until 9 and the whole "<c>" is drawn as one image. Later markers of the
     * same kind stay as plain text.
     */
    private fun getNewText(item: String): SpannableString {

        val spanStr = SpannableString(item)
        // 图片 1
        val drawable: Drawable? = ContextCompat.getDrawable(context, R.mipmap.ic_user_info_gold__logo)
        val drawable2: Drawable? = ContextCompat.getDrawable(context, R.mipmap.ic_timer_coins_cash_cash)

        // An ImageSpan draws its drawable at the drawable's bounds, so the icon size is fixed
        // here: 19 by 19 dp.
        drawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(context,  19f),
            SizeUtils.dp2px(context,  19f)
        )

        // The second icon is not square: 22 dp wide by 16 dp high.
        drawable2?.setBounds(
            0,
            0,
            SizeUtils.dp2px(context,  22f),
            SizeUtils.dp2px(context,  16f)
        )

        //<coins>信息复杂，有无需多种情况，在此处理
        if(item.contains("<") && item.contains(">")){
            val indexStart = item.indexOf("<")
            val indexEnd = item.indexOf(">")
            // The end index is exclusive, so the +1 is needed to cover the closing '>'.
            spanStr.setSpan(CenterAlignImageSpan(drawable), indexStart, indexEnd + 1, ImageSpan.ALIGN_BASELINE)
        }

        if(item.contains("[") && item.contains("]")){
            val indexStart = item.indexOf("[")
            val indexEnd = item.indexOf("]")
            spanStr.setSpan(CenterAlignImageSpan(drawable2), indexStart, indexEnd + 1, ImageSpan.ALIGN_BASELINE)
        }

        return spanStr

    }


    override fun initViews() {
        // Any other style value sets no text, so the title keeps whatever the layout defines.
        if(style == TYPE_COINS){
            // In the coins style, the "cent" item type uses the money wording, and every other
            // type uses the goods wording with name.
            if(itemType == "cent"){
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text = getNewText(String.format(context.getString(R.string.You_will_spend_coins_to_exchange_money), addComma(costQuantity), MoneyFormatUtils.getTwoDecimalDollarsByCents(itemQuantity)))
            }else{
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text = getNewText(String.format(context.getString(R.string.You_will_spend_coins_to_exchange_goods), addComma(costQuantity), name))
            }
        }else  if(style == TYPE_CASH){
            // In the cash style, only "coin" uses the coins wording, and every other type falls
            // back to the goods wording.
            if(itemType == "coin"){
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text = getNewText(String.format(context.getString(R.string.You_will_spend_money_to_exchange_coins), MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity), addComma(itemQuantity)))
            }else{
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text = getNewText(String.format(context.getString(R.string.You_will_spend_money_to_exchange_goods), MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity), name))
            }
        }
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mStoreExChangeConfirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mStoreExChangeCancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStoreExChangeConfirm -> {
                // The listener is called before dismiss. Style and name are not passed on.
                listener.confirm(itemType, itemQuantity, itemId, costType, costQuantity, productId, position)
                dismiss()
            }

            R.id.mStoreExChangeCancel -> dismiss()
        }
    }


    override fun getLayoutId(): Int = R.layout.challenge_game_stroe_exchange_dialog_layout

    /**
     * Callback that receives the exchange's identifiers and quantities exactly as they were given
     * to the constructor.
     */
    interface GameClickConfirmListener {
        fun confirm(itemType: String, itemQuantity: Int, itemId: Int, costType: String, costQuantity: Int, productId: Int, position: Int)
    }

    companion object {
        val TYPE_COINS = "type_coins"
        val TYPE_CASH = "type_cash"
    }
}
