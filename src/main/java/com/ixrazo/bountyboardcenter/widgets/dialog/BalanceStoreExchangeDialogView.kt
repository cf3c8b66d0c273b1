/*
 * Asks the user to confirm spending wallet balance on a store item. initViews picks one of two
 * string resources depending on whether the item is coins, and fills it with the cost and the coin
 * count or item name. getNewText then covers marked parts of that title with coin and balance
 * icons. Confirm passes the stored purchase fields to the listener and dismisses; cancel only
 * dismisses, so the exchange itself happens in the listener.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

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
import com.ixrazo.bountyboardcenter.R

/**
 * 商店金额兑换确认对话框
 */
class BalanceStoreExchangeDialogView(
    context: Context,
    val itemType: String,
    val itemQuantity: Int,
    val itemId: Int,
    val costType: String,
    val costQuantity: Int,
    val productId: Int,
    val name: String,
    val position: Int,
    val listener: BalanceClickConfirmListener
) :
    MyBaseDialogView(context), View.OnClickListener {

    /**
     * This receives every constructor value except name. The position lets the caller find the
     * item the user tapped.
     */
    interface BalanceClickConfirmListener {
        fun confirm(
            itemType: String,
            itemQuantity: Int,
            itemId: Int,
            costType: String,
            costQuantity: Int,
            productId: Int,
            position: Int
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.bounty_stroe_exchange_dialog_layout
    }

    override fun initViews() {
        // costQuantity is treated as cents and formatted to two decimals. For "coin" the second
        // placeholder is itemQuantity run through addComma; for any other type it is name. itemId
        // and productId are never shown.
        if (itemType == "coin")
            findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
                getNewText(
                    String.format(
                        context.getString(R.string.You_will_spend_money_to_exchange_coins),
                        MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity),
                        "${addComma(itemQuantity)}"
                    )
                )
        else findViewById<AppCompatTextView>(R.id.mStoreExChangeTitle).text =
            getNewText(
                String.format(
                    context.getString(R.string.You_will_spend_money_to_exchange_goods),
                    MoneyFormatUtils.getTwoDecimalDollarsByCents(costQuantity),
                    name
                )
            )
    }

    override fun initListeners() {
        findViewById<AppCompatTextView>(R.id.mStoreExChangeConfirm).setOnClickListener(this)
        findViewById<AppCompatTextView>(R.id.mStoreExChangeCancel).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The listener runs before dismiss, so it still gets the values even if it opens
            // another dialog.
            R.id.mStoreExChangeConfirm -> {
                listener.confirm(
                    itemType,
                    itemQuantity,
                    itemId,
                    costType,
                    costQuantity,
                    productId,
                    position
                )
                dismiss()
            }
            R.id.mStoreExChangeCancel -> {
                dismiss()
            }
        }
    }

    /**
     * This replaces the first "<…>" run, marks included, with a 19×19 dp coin icon, and the first
     * "[…]" run with a 22×16 dp balance icon. The text stays the same, but those characters are
     * drawn as the images. Each closing mark must come after its opening one, or the span range is
     * reversed. A second pair of the same marks is left as plain text.
     */
    private fun getNewText(item: String): SpannableString {
        val spannableString = SpannableString(item)
        var mipmapCoin =
            ContextCompat.getDrawable(context, R.mipmap.ic_user_info_gold__logo)
        var mipmapBalance =
            ContextCompat.getDrawable(context, R.mipmap.ic_timer_coins_cash_cash)
        // An ImageSpan draws its drawable at its bounds, so without setBounds the icons would have
        // no size.
        mipmapCoin?.setBounds(
            0, 0, SizeUtils.dp2px(
                context,
                19f
            ), SizeUtils.dp2px(
                context,
                19f
            )
        )

        mipmapBalance?.setBounds(
            0, 0, SizeUtils.dp2px(
                context,
                22f
            ), SizeUtils.dp2px(
                context,
                16f
            )
        )

        if (item.contains("<") && item.contains(">")) {
            val startIndex = item.indexOf("<")
            val endIndex = item.indexOf(">") + 1
            spannableString.setSpan(
                mipmapCoin?.let { CenterAlignImageSpan(it) },
                startIndex,
                endIndex,
                1
            )
        }

        if (item.contains("[") && item.contains("]")) {
            val startIndex = item.indexOf("[")
            val endIndex = item.indexOf("]") + 1
            spannableString.setSpan(
                mipmapBalance?.let { CenterAlignImageSpan(it) },
                startIndex,
                endIndex,
                1
            )
        }

        return spannableString
    }
}
