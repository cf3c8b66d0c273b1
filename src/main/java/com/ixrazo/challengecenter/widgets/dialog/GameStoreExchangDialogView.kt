/*
 * Builds a confirmation dialog for a store exchange. Its title sentence depends on whether the
 * user pays in coins or cash, and on whether the reward is money, coins or a named good. Each
 * title passes through getNewText, which turns the first <...> and the first [...] placeholder
 * into centered icon spans. Confirm passes every constructor value back to
 * GameClickConfirmListener and then dismisses; cancel only dismisses.
 */
package com.ixrazo.challengecenter.widgets.dialog

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.challengecenter.R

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
) :
    MyBaseDialogView(context), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.challenge_game_stroe_exchange_dialog_layout
    }

    /**
     * The two accepted style values; any other style leaves the title as the layout file sets it.
     */
    companion object {
        val TYPE_COINS = "type_coins"
        val TYPE_CASH = "type_cash"
    }

    override fun initViews() {
        if (style == TYPE_COINS) {
            // Under the coin style, itemType "cent" marks a money reward, so itemQuantity goes
            // through MoneyFormatUtils; every other item type shows name instead.
            if (itemType == "cent") {
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
                    getNewText(
                        String.format(
                            context.getString(R.string.You_will_spend_coins_to_exchange_money),
                            addComma(costQuantity),
                            MoneyFormatUtils.getTwoDecimalDollarsByCents(itemQuantity)
                        )
                    )
            } else {
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
                    getNewText(
                        String.format(
                            context.getString(R.string.You_will_spend_coins_to_exchange_goods),
                            addComma(costQuantity),
                            name
                        )
                    )
            }

        } else if (style == TYPE_CASH) {
            // Under the cash style, the cost goes through MoneyFormatUtils; a "coin" reward shows
            // itemQuantity with commas, and any other type shows name.
            if (itemType == "coin") {
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
                    getNewText(
                        String.format(
                            context.getString(R.string.You_will_spend_money_to_exchange_coins),
                            MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity),
                            addComma(itemQuantity)
                        )
                    )
            } else {
                findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
                    getNewText(
                        String.format(
                            context.getString(R.string.You_will_spend_money_to_exchange_goods),
                            MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity),
                            name
                        )
                    )
            }
        }
    }

    // <...> 替换为金币图标，[...] 替换为现金图标
    private fun getNewText(item: String): SpannableString {
        val string = SpannableString(item)
        val moneyDrawable =
            ContextCompat.getDrawable(context, R.mipmap.ic_user_info_gold__logo)
        val coinDrawable =
            ContextCompat.getDrawable(context, R.mipmap.ic_timer_coins_cash_cash)
        // Fixed icon sizes in pixels converted from dp: 19x19 for the <...> icon and 22x16 for the
        // [...] icon.
        moneyDrawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(context, 19f),
            SizeUtils.dp2px(context, 19f)
        )
        coinDrawable?.setBounds(
            0,
            0,
            SizeUtils.dp2px(context, 22f),
            SizeUtils.dp2px(context, 16f)
        )
        // Only the first '<' and first '>' count, and end adds 1 to take in the closing bracket.
        // For example, in "Pay <x> 50" start is 4 and end is 7, so the icon covers all three
        // placeholder characters.
        if (item.contains("<") && item.contains(">")) {
            val start: Int = item.indexOf("<")
            val end: Int = item.indexOf(">") + 1
            string.setSpan(CenterAlignImageSpan(moneyDrawable), start, end, 1)
        }
        // The same rule applies to the first [...] placeholder with the other drawable; both spans
        // can sit in one string.
        if (item.contains("[") && item.contains("]")) {
            val start: Int = item.indexOf("[")
            val end: Int = item.indexOf("]") + 1
            string.setSpan(CenterAlignImageSpan(coinDrawable), start, end, 1)
        }
        return string
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mStoreExChangeConfirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mStoreExChangeCancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStoreExChangeConfirm -> {
                // Every exchange value, including the list position, is returned unchanged; the
                // dialog itself performs no exchange.
                listener.confirm(
                    itemType, itemQuantity, itemId, costType,
                    costQuantity, productId, position
                )
                dismiss()
            }
            R.id.mStoreExChangeCancel -> {
                dismiss()
            }
        }
    }

    interface GameClickConfirmListener {
        fun confirm(
            itemType: String, itemQuantity: Int,
            itemId: Int, costType: String, costQuantity: Int, productId: Int, position: Int
        )
    }
}
