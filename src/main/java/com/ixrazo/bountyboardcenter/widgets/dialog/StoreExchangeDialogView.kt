/*
 * Shows a confirmation dialog for spending virtual currency on a store item. initViews builds the
 * title from a string resource, filling in the comma-grouped cost and either a dollar amount (when
 * itemType is "cent", itemQuantity being cents) or the item name. getNewText then swaps marker
 * runs in that text for icons. Confirm hands every constructor value back through
 * ClickConfirmListener.confirm and dismisses; cancel only dismisses.
 */
package com.ixrazo.bountyboardcenter.widgets.dialog

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.ext.addComma
import com.ixrazo.baselibrary.utils.CenterAlignImageSpan
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.bountyboardcenter.R
import kotlinx.android.synthetic.main.bounty_stroe_exchange_dialog_layout.*

/**
 * 商店指定商品兑换
 */
class StoreExchangeDialogView(
    context: Context,
    val itemType: String,  //购买物品类型     cent：换钱
    val itemQuantity: Int, //购买商品数量    itemType等于cent的时候，单位为美分
    val itemId: Int,       //购买商品ID
    val costType: String,  //虚拟币类型
    val costQuantity: Int, //虚拟币数量
    val productId: Int,    //商品的productId
    val name: String,       //商品的name
    val position: Int,     //当前id索引
    val listener: ClickConfirmListener

) : MyBaseDialogView(context), View.OnClickListener {

    // Puts a 19x19dp coin icon over the first "<...>" run and a 22x16dp cash icon over the first
    // "[...]" run. indexOf finds only the first of each marker, so later pairs stay as plain text.
    // The span end adds one to include the closing marker: in "a<x>b", start is 1 and end is 4,
    // covering "<x>".
    private fun getNewText(text:String): SpannableString {
        val spannableString = SpannableString(text)
        val wallerDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_user_info_gold__logo)
        val mPropsRedPackageDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_timer_coins_cash_cash)
        wallerDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 19f), SizeUtils.dp2px(context, 19f))
        mPropsRedPackageDrawable?.setBounds(0, 0, SizeUtils.dp2px(context, 22f), SizeUtils.dp2px(context, 16f))

        if (text.contains("<") && text.contains(">")) {
            val start = text.indexOf("<")
            val end = text.indexOf(">") + 1
            spannableString.setSpan(CenterAlignImageSpan(wallerDrawable), start, end, 1)
        }
        if (text.contains("[") && text.contains("]")) {
            val start = text.indexOf("[")
            val end = text.indexOf("]") + 1
            spannableString.setSpan(CenterAlignImageSpan(mPropsRedPackageDrawable), start, end, 1)
        }
        return spannableString
    }

    override fun initViews() {
        // Only the exact string "cent" takes the money branch; any other itemType shows the item
        // name instead.
        if (itemType == "cent"){
            // itemQuantity is in cents here and is turned into a dollar string by MoneyFormatUtils
            // before going into the resource format.
            mStoreExChangeTitle.text = getNewText(String.format(context.getString(R.string.You_will_spend_coins_to_exchange_money),addComma(costQuantity),  MoneyFormatUtils.getTwoDecimalDollarsByCents(itemQuantity)))

        }else{
            mStoreExChangeTitle.text = getNewText(String.format(context.getString(R.string.You_will_spend_coins_to_exchange_goods),addComma(costQuantity),name))
        }

    }

    override fun initListeners() {
        mStoreExChangeConfirm.setOnClickListener(this)
        mStoreExChangeCancel.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.bounty_stroe_exchange_dialog_layout

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mStoreExChangeConfirm -> {
                // The listener gets every constructor value unchanged, including position, before
                // the dialog is dismissed.
                listener.confirm(itemType, itemQuantity, itemId, costType, costQuantity,productId,position)
                dismiss()
            }
            R.id.mStoreExChangeCancel -> {
                this.dismiss()
            }
        }
    }

    interface ClickConfirmListener {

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

}
