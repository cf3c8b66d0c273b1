/*
 * Opens the reward and challenge dialogs. Each function builds one dialog view from the caller's
 * context, data bean and listener, then shows it at once. No state is kept between calls, and no
 * dialog is returned to the caller. Any click or close result reaches the caller only through the
 * listener passed in. The treasure chest function is the one case that can skip showing: it
 * returns without a dialog when its ticket list is null.
 */
package com.zj.rebuild.reward.util

import android.content.Context

import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.data.protocol.RewardTreasureChestBean
import com.zj.provider.service.home.treasure.bean.ActivitySpinHelpBean
import com.zj.provider.service.home.treasure.bean.GiftBean
import com.zj.provider.service.home.treasure.bean.SpinInviteCheckBean
import com.zj.rebuild.reward.dialog.ActivitySpinDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinHelpDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinNoOpenDialogView
import com.zj.rebuild.reward.dialog.ActivitySpinOpenDialogView
import com.zj.rebuild.reward.dialog.CommodityDetailsDialogView
import com.ixrazo.challengecenter.widgets.dialog.OpenTreasureChestRewardDialog

object ChallengeDialogShowUtils {
    /**抽奖**/
    fun showActivitySpinDialogViewDialog(context: Context, bean: GiftBean, listener: ActivitySpinDialogView.ActivitySpinClickListener) {
        ActivitySpinDialogView(context, bean, listener).show()
    }

    /**拉人援助**/
    fun showActivitySpinHelpDialog(
        context: Context,
        bean: ActivitySpinHelpBean,
        avatar: String,
        nickname: String,
        listener: ActivitySpinHelpDialogView.ActivitySpinHelpClickListener
    ) {
        ActivitySpinHelpDialogView(context, bean, avatar, nickname, listener).show()
    }

    /**商品详情**/
    fun showCommodityDetailsDialogView(
        context: Context, bean: LotteryTicket,
        listener: CommodityDetailsDialogView.OnClickFinishListener
    ) {
        CommodityDetailsDialogView(context, bean, listener).show()
    }

    /**活动拉人邀请确认**/
    fun showActivitySpinOpenDialog(
        context: Context,
        bean: SpinInviteCheckBean, userId: Int,
        listener: ActivitySpinOpenDialogView.ActivitySpinOpenDialogListener
    ) {
        // The userId is handed to the dialog as given; this function does no check on it.
        ActivitySpinOpenDialogView(context, bean, userId, listener).show()
    }

    /**
     * This dialog takes no listener, so the caller gets no callback from it.
     */
    fun showActivitySpinNoOpenDialog(context: Context, bean: SpinInviteCheckBean) {
        ActivitySpinNoOpenDialogView(context, bean).show()
    }

    /** 宝箱弹窗**/
    fun showOpenTreasureChestRewardDialog(
        context: Context,
        bean: RewardTreasureChestBean,
        list: List<LotteryTicket>?,
        ChestType: String,
        allChestNum: Int,
        listener: OpenTreasureChestRewardDialog.ChestDialogListener
    ) {
        // A null ticket list means no dialog is shown and the listener is never called; an empty
        // list still shows the dialog.
        if (list == null) return
        OpenTreasureChestRewardDialog(context, bean, list, ChestType, allChestNum, listener).show()
    }
}
