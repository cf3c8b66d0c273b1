/*
 * Holds one-line helpers that build one of the bounty module's dialogs from a context and
 * arguments and show it immediately. No helper keeps state or returns the dialog, so a caller
 * cannot configure or dismiss it afterwards. Any result comes back only through the listener
 * handed in, where the dialog takes one. Arguments are forwarded mostly by position in the order
 * each dialog's constructor declares, so changing a constructor's parameter order means updating
 * the matching helper.
 */
package com.ixrazo.bountyboardcenter.utils

import android.content.Context
import com.ixrazo.baselibrary.widgets.dialog.UserSettingPayPalDialogView
import com.ixrazo.bountyboardcenter.data.protocol.GoldExchangeTreatyPopUp
import com.ixrazo.bountyboardcenter.data.protocol.UnlockConditionBean
import com.ixrazo.bountyboardcenter.data.protocol.UserFundContent
import com.ixrazo.bountyboardcenter.widgets.dialog.BalanceStoreExchangeDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.ExchangeSuccessDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.FiveDollarWithdrawalDialog
import com.ixrazo.bountyboardcenter.widgets.dialog.InsufficientDollarTipsDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.OneDollarWithdrawalDialog
import com.ixrazo.bountyboardcenter.widgets.dialog.OpenNotificationDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.PayPalLockingTipsDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.PrepaidRefillSecondConfirmDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.StoreExchangeDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.UserExchangInfoDialogView
import com.ixrazo.bountyboardcenter.widgets.dialog.UserWithdrawalsDialogView

object BountyDialogShowUtils {

    //编辑PayPal设置
    fun showUserSettingPayPalDialog(
        context: Context,listener: UserSettingPayPalDialogView.UserSettingPayPalListener
    ) {
        // The listener is passed by name, so it binds correctly whatever its position among the
        // constructor's parameters.
        UserSettingPayPalDialogView(context,listener = listener).show()
    }

    //提现二次确认对话框
    fun showUserWithdrawalsDialog(
        context: Context,
        pos: Int,
        moneyNum: Int,
        fee:Int,
        type: String,
        ticketid: Int,
        currencyRate:Float,
        currency:String,
        listener: UserWithdrawalsDialogView.WithdrawalsListener,
        way:String?=null,//提现方式
        cents:Int=0,//多少分
        account:String=""//账号
    ) {
        // All twelve values go to UserWithdrawalsDialogView in this order. Callers that have no
        // withdrawal way, cents or account can omit them and get null, 0 and "" instead.
        UserWithdrawalsDialogView(context,pos,moneyNum,fee,type,ticketid,currencyRate,currency,listener,way,cents,account).show()
    }
    //商店购买二次确认对话框
    fun showStoreExchangeDialog(context: Context,
                                itemType: String,
                                itemQuantity: Int,
                                itemId: Int,
                                costType: String,
                                costQuantity: Int,
                                productId: Int,name:String,position:Int,
                                listener: StoreExchangeDialogView.ClickConfirmListener) {
        // This takes the same parameters as showBalanceStoreExchangeDialog but builds a different
        // dialog. Its confirmation arrives through a StoreExchangeDialogView.ClickConfirmListener.
        StoreExchangeDialogView(context,itemType,itemQuantity,itemId,costType,costQuantity,productId,name,
            position,
            listener).show()
    }

    //兑换成功对话框
    fun showExchangeSuccessDialog(context: Context,bean:UserFundContent,listener: ExchangeSuccessDialogView.ExchangeSuccessDialogListener) {
        // The dialog displays bean.amount plus profitRate percent of it. It calls clickDoneBtn
        // when its Done view is tapped.
        ExchangeSuccessDialogView(context,bean,listener).show()
    }

    //打开通知栏提示
    fun showUserExchangInfoDialog(context: Context, bean: GoldExchangeTreatyPopUp) {
        // The bean is handed through unchanged. This helper takes no listener, so nothing is
        // reported back.
        UserExchangInfoDialogView(context, bean).show()
    }

    fun showOpenNotificationDialog(context: Context) {
        // This needs only the context. It has no listener, so the caller learns nothing about the
        // user's choice.
        OpenNotificationDialogView(context).show()
    }

    //余额不足提示
    fun showInsufficientDollarTipsDialog(context: Context) {
        // This needs only the context. The dialog reports no result back.
        InsufficientDollarTipsDialogView(context).show()
    }

    //电子钱包二次确认对话框
    fun showBalanceStoreExchangeDialog(context: Context,
                                       itemType: String,
                                       itemQuantity: Int,
                                       itemId: Int,
                                       costType: String,
                                       costQuantity: Int,
                                       productId: Int,name:String,position:Int, listener: BalanceStoreExchangeDialogView.BalanceClickConfirmListener) {
        // The dialog reads costQuantity as cents. It titles the purchase with the coin count when
        // itemType is "coin", and otherwise with name. Its listener's confirm receives every value
        // here except name.
        BalanceStoreExchangeDialogView(context,itemType,itemQuantity,itemId,costType,costQuantity,productId,name,
            position,
            listener).show()
    }

    //PayPal锁定提示对话框
    fun showPayPalLockingTipsDialog(context: Context,tips:String) {
        // The tips text is passed as given for the dialog to display.
        PayPalLockingTipsDialogView(context,tips).show()
    }

    //1美金兑换手机提现二次确认对话框
    fun showOneDollarWithdrawalDialog(context: Context,bean: UnlockConditionBean?,centsValue:Int,listener: OneDollarWithdrawalDialog.OneDollarWithdrawalClickListener) {
        // The bean may be null and is forwarded as is, together with the cents value and the
        // listener.
        OneDollarWithdrawalDialog(context,bean,centsValue,listener).show()
    }

    //5美金兑换手机提现二次确认对话框
    fun showFiveDollarWithdrawalDialog(context: Context,bean: UnlockConditionBean?,centsValue:Int) {
        // Unlike the one-dollar variant, this takes no listener, so the dialog sends no callback
        // here.
        FiveDollarWithdrawalDialog(context,bean,centsValue).show()
    }

    //手机充值二次确认对话框
    fun showPrepaidRefillSecondConfirmDialog(
        context: Context,
        amounts: String,
        amountsMap: String,
        phone: String,
        unit: String,
        operatorId: String,
        callingCode: String,
        countryCode: String,
        mFeeMoney: String,
        listener: PrepaidRefillSecondConfirmDialogView.PrepaidRefillSecondConfirmListener
    ){
        // All eight values are strings, passed in constructor order. The listener is passed by
        // name.
        PrepaidRefillSecondConfirmDialogView(context, amounts, amountsMap, phone, unit, operatorId, callingCode, countryCode, mFeeMoney, listener = listener).show()
    }
}
