/*
 * Gathers the challenge center's pop-up dialogs behind one object so that callers open each one
 * with a single call. Every method builds the matching dialog view from its arguments and calls
 * show() at once. Nothing is cached or returned, so the caller keeps no handle with which to
 * dismiss or update the dialog later. Results come back only through the listener interfaces each
 * dialog declares. The object holds no state, so its methods can be called in any order.
 */
package com.ixrazo.challengecenter.utils

import android.content.Context

import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.ixrazo.baselibrary.widgets.dialog.CommonPopWindowTips
import com.ixrazo.baselibrary.widgets.dialog.ServerDownPromptDialogView
import com.ixrazo.baselibrary.widgets.dialog.UserSettingPayPalDialogView
import com.ixrazo.challengecenter.data.protocol.ActivitySpinHelpBean
import com.ixrazo.challengecenter.data.protocol.GiftBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.ixrazo.challengecenter.widgets.dialog.ActivitySpinDialogView
import com.ixrazo.challengecenter.widgets.dialog.ActivitySpinHelpDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinNoOpenDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinOpenDialogView
import com.ixrazo.challengecenter.widgets.dialog.ChestNoviceTipsPageView
import com.ixrazo.challengecenter.widgets.dialog.CommodityDetailsDialogView
import com.ixrazo.challengecenter.widgets.dialog.ExChangeInsufficientDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameExChangeDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameExchangeGuideDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameGiveGuideDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameStoreExchangDialogView
import com.ixrazo.challengecenter.widgets.dialog.GameUserWithdrawalsDialogView
import com.ixrazo.challengecenter.widgets.dialog.OpenTreasureChestRewardDialog
import com.ixrazo.challengecenter.widgets.dialog.Super7GuideDialogView

/**
 * 常用弹窗显示
 */
object ChallengeDialogShowUtils {

    /**
     * 运气大转盘页面：礼物框
     */
    fun showActivitySpinDialogViewDialog(
        context: Context,
        bean: GiftBean,
        listener: ActivitySpinDialogView.ActivitySpinClickListener
    ) {
        // The arguments go to the constructor by position, in the order received, so if the view's
        // constructor order changes, this call has to change with it.
        val mActivitySpinDialogView =
            ActivitySpinDialogView(context, bean, listener)
        // The instance is a local that goes out of scope after show(), so any later reaction to
        // the gift box's buttons has to come through the listener.
        mActivitySpinDialogView.show()
    }

    /**
     * 运气大转盘页面：助力弹窗
     */
    fun showActivitySpinHelpDialog(
            context: Context,
            bean: ActivitySpinHelpBean,
            avatar: String, nickname: String,
            listener: ActivitySpinHelpDialogView.ActivitySpinHelpClickListener
    ) {
        // avatar and nickname are both Strings passed side by side, so swapping them would still
        // compile but would show each value in the other's place.
        val mActivitySpinHelpDialogView =
                ActivitySpinHelpDialogView(context, bean,avatar,nickname, listener)
        mActivitySpinHelpDialogView.show()
    }

    /**
     * 运气大转盘页面:界面未开启
     */
    fun showActivitySpinNoOpenDialog(
            context: Context,
            bean: SpinInviteCheckBean
    ) {
        // Unlike the open variant below, this call takes no listener, so the caller is not told
        // anything back through it.
        val mActivitySpinNoOpenDialogView =
                ActivitySpinNoOpenDialogView(context, bean)
        mActivitySpinNoOpenDialogView.show()
    }

    /**
     * 运气大转盘页面:界面开启
     */
    fun showActivitySpinOpenDialog(
            context: Context,
            bean: SpinInviteCheckBean,
            userId: Int,
            listener: ActivitySpinOpenDialogView.ActivitySpinOpenDialogListener
    ) {
        // userId is forwarded along with the same kind of bean that the not-open dialog takes, and
        // the listener is how the open dialog reports back.
        val mActivitySpinOpenDialogView =
                ActivitySpinOpenDialogView(context, bean, userId, listener)
        mActivitySpinOpenDialogView.show()
    }

    /**
     * 新手福利宝箱 Tips 弹窗
     */
    fun showChestNoviceTipsPageView(context: Context) {
        // Only a context is passed, with no data or listener, so nothing about this view's closing
        // reaches the caller through this method.
        val mNewestWelfareTipsPageView = ChestNoviceTipsPageView(context)
        mNewestWelfareTipsPageView.show()
    }

    /**
     * 幸运抽屉礼券详情弹窗
     */
    fun showCommodityDetailsDialogView(
            context: Context,
            bean: LotteryTicket,
            listener: CommodityDetailsDialogView.OnClickFinishListener
    ) {
        // The LotteryTicket bean is handed to the details view, and the finish listener is the
        // only way its outcome gets back.
        val mCommodityDetailsDialogView =
            CommodityDetailsDialogView(context, bean, listener)
        mCommodityDetailsDialogView.show()
    }

    /**
     * popWindow Tips弹窗
     */
    fun showCommonPopWindowTipsDialog(
            context: Context,
            content: String,
            listener: CommonPopWindowTips.OnCommonPopWindowTipsListener
    ) {
        // content is passed to the tips pop-up unchanged, because this method does no trimming or
        // empty check.
        val mCommonPopWindowTipsDialog =
                CommonPopWindowTips(context,content, listener)
        mCommonPopWindowTipsDialog.show()
    }

    /**
     * 金币商城游戏商城兑换弹窗
     */
    fun showGameStoreExchangDialog(
        context: Context,
        style: String,
        itemType: String,
        itemQuantity: Int,
        itemId: Int,
        costType: String,
        costQuantity: Int,
        productId: Int,
        name: String,
        position: Int,
        listener: GameStoreExchangDialogView.GameClickConfirmListener
    ) {
        // Ten values go in by position, and several of them share a type. itemQuantity, itemId,
        // costQuantity, productId and position are Int, and style, itemType, costType and name are
        // String. A swap among them compiles cleanly and only shows up at run time, so this order
        // has to stay in step with the view's constructor.
        val mGameStoreExchangDialogView =
            GameStoreExchangDialogView(
                context,
                style,
                itemType,
                itemQuantity,itemId, costType,costQuantity, productId, name, position, listener
            )
        mGameStoreExchangDialogView.show()
    }

    /**
     * 游戏页面的提现弹框
     */
    fun showGameUserWithdrawalsDialog(
        context: Context,
        moneyNum: Int,
        fee: Int,
        type: String,
        cid: String,
        listener: GameUserWithdrawalsDialogView.GameWithdrawalsListener
    ) {
        // moneyNum and fee are both Int, and type and cid are both String, so their order here has
        // to match the view's constructor exactly or the values land in the wrong fields without
        // any compile error.
        val mGameUserWithdrawalsDialogView =
            GameUserWithdrawalsDialogView(context, moneyNum, fee, type,cid, listener)
        mGameUserWithdrawalsDialogView.show()
    }


    /**
     * 开启宝箱颁奖弹窗
     */
    fun showOpenTreasureChestRewardDialog(
        context: Context,
        bean: RewardTreasureChestBean,
        list: List<LotteryTicket>,
        ChestType: String,
        allChestNum: Int,
        listener: OpenTreasureChestRewardDialog.OnContinuousOpeningListener
    ) {
        // ChestType and allChestNum are passed along with the reward bean and the ticket list. The
        // list is handed over as given, with no check for an empty list in this method.
        val mOpenTreasureChestRewardDialog =
            OpenTreasureChestRewardDialog(context, bean, list,ChestType, allChestNum, listener)
        mOpenTreasureChestRewardDialog.show()
    }

    /**
     * 服务器停机提示弹窗
     */
    fun showServerDownPromptDialog(
        context: Context,
        type: String,
        listener: ServerDownPromptDialogView.ServerDownPromptListener
    ) {
        // type goes to the stop prompt as it is, because this method does not interpret it.
        val serverDownPromptDialog =
            ServerDownPromptDialogView(
                context,
                type, listener
            )
        serverDownPromptDialog.show()
    }

    /**
     * Opens UserSettingPayPalDialogView with nothing but the context and its listener, so any data
     * the view shows is not supplied by this call.
     */
    fun showUserSettingPayPalDialog(
        context: Context,
        listener: UserSettingPayPalDialogView.UserSettingPayPalListener
    ) {
        val userSettingPayPalDialog =
            UserSettingPayPalDialogView(
                context,
                listener
            )
        userSettingPayPalDialog.show()
    }

    /**
     * 游戏商城兑换弹窗（type 1 金币，2 现金）
     */
    fun showGameExChangeDialogView(context: Context, quantity: Int, price: Float, id: Int, type: Int,
                                   listener: GameExChangeDialogView.GameExChangeListener) {
        // Per the doc comment, type 1 means coins and 2 means cash. The value is forwarded
        // unchecked, so any other number reaches the view as well.
        GameExChangeDialogView(context, quantity, price, id, type, listener).show()
    }

    /**
     * 余额不足弹窗
     */
    fun showExChangeInsufficientDialogView(context: Context, type: Int) {
        // Because no listener is passed, the caller is not told when this dialog closes.
        ExChangeInsufficientDialogView(context, type).show()
    }

    /**
     * 首次兑换引导
     */
    fun showGameExchangeGuideDialogView(context: Context, listener: GameExchangeGuideDialogView.GameExchangeDismissListener) {
        // The dismiss listener lets the caller act once the first-exchange guide has been closed.
        GameExchangeGuideDialogView(context, listener).show()
    }

    /**
     * 赠送引导
     */
    fun showGameGiveGuideDialogView(context: Context) {
        GameGiveGuideDialogView(context).show()
    }

    /**
     * Super 7 首次引导
     */
    fun showSuper7GuideDialogView(context: Context, bean: LuckTimeListBean, listener: Super7GuideDialogView.Super7GuideNextListener) {
        // The LuckTimeListBean goes to the guide view, and the next listener is the only path by
        // which the guide signals the caller.
        Super7GuideDialogView(context, bean, listener).show()
    }
}
