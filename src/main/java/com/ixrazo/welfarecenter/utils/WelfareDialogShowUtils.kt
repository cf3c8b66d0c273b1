/*
 * Gives callers one call per welfare-center dialog. Each function builds the matching dialog view
 * from the context and the data it is given, then shows it at once. The object holds no state, so
 * the calls need no order and every call creates a new dialog. Nothing is returned, so callers
 * cannot dismiss a dialog through these functions.
 */
package com.ixrazo.welfarecenter.utils

import android.content.Context
import com.ixrazo.provider.data.protocol.CardContent
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.welfarecenter.data.protocol.CardDetailsTipsBean
import com.ixrazo.welfarecenter.data.protocol.Content
import com.ixrazo.welfarecenter.data.protocol.DebriBean
import com.ixrazo.welfarecenter.data.protocol.MyGiftItemBean
import com.ixrazo.welfarecenter.widgets.dialog.BuyCardRaffleDialogView
import com.ixrazo.welfarecenter.widgets.dialog.CollectTreasureChestDialogView
import com.ixrazo.welfarecenter.widgets.dialog.CollectTreasureInfoDialogView
import com.ixrazo.welfarecenter.widgets.dialog.DebrisInfoDialogView
import com.ixrazo.welfarecenter.widgets.dialog.GetCardRewardDialogView
import com.ixrazo.welfarecenter.widgets.dialog.GiftsAddressDialogView
import com.ixrazo.welfarecenter.widgets.dialog.GiftsGoodsDialogView
import com.ixrazo.welfarecenter.widgets.dialog.GiftsInfoDialogView
import com.ixrazo.welfarecenter.widgets.dialog.GoodsInfoDialogView
import com.ixrazo.welfarecenter.widgets.dialog.NotWinPrizeDialogView
import com.ixrazo.welfarecenter.widgets.dialog.NoviceCardRaffleDialogView
import com.ixrazo.welfarecenter.widgets.dialog.ScrapingCardTipsDialogView
import com.ixrazo.welfarecenter.widgets.dialog.WinPrizeDialogView

object WelfareDialogShowUtils {

    /**
     * The four strings and the listener go to the dialog unchanged and in this order. How they are
     * displayed is decided by the dialog.
     */
    fun showCollectTreasureInfoDialog(context: Context, pic: String, title: String, des: String,box_rewards:String, listener: CollectTreasureInfoDialogView.OnClickOpenNewListener) {
        CollectTreasureInfoDialogView(context, pic, title, des,box_rewards, listener).show()
    }

    /**
     * Both lists and the listener are forwarded as given. Empty lists are not checked here.
     */
    fun showCollectTreasureChestDialog(context: Context, content: MutableList<Content>, mDebrisIds: MutableList<Int>,listener: CollectTreasureChestDialogView.OnClickNextListener) {
        CollectTreasureChestDialogView(context, content, mDebrisIds, listener).show()
    }

    fun showDebrisInfoDialog(context: Context,bean: DebriBean) {
        DebrisInfoDialogView(context,bean).show()
    }

    fun showScrapingCardTipsDialog(context: Context, mCardDetailsTipsList: MutableList<CardDetailsTipsBean>,name:String) {
        ScrapingCardTipsDialogView(context, mCardDetailsTipsList,name).show()
    }

    /**
     * This and the not-win variant take the same Raffle. The caller decides which one to use, not
     * this object.
     */
    fun showWinPrizeDialog(context: Context, bean: Raffle) {
        WinPrizeDialogView(context, bean).show()
    }
    fun showNotWinPrizeDialog(context: Context, bean: Raffle) {
        NotWinPrizeDialogView(context, bean).show()
    }

    fun showNoviceCardRaffleDialog(context: Context,bean: Raffle) {
        NoviceCardRaffleDialogView(context,bean).show()
    }

    fun showCardRewardDialog(context: Context, content: CardContent) {
        GetCardRewardDialogView(context, content).show()
    }

    /**
     * purchaseNum and cateId are passed on without any range check.
     */
    fun showBuyCardRaffleDialog(context: Context,bean: Raffle,purchaseNum:Int,cateId:Int) {
        BuyCardRaffleDialogView(context,bean,purchaseNum,cateId).show()
    }

    fun showGoodsInfoDialog(context: Context, bean: MyGiftItemBean) {
        GoodsInfoDialogView(context, bean).show()
    }
    /**
     * All four strings are forwarded as they are, in the order pic, title, desc, ways.
     */
    fun showGiftsInfoDialog(context: Context,pic:String,title:String,desc:String,ways:String) {
        GiftsInfoDialogView(context,pic,title,desc,ways).show()
    }
    /**
     * title and listener are forwarded unchanged. The listener type is declared inside
     * GiftsGoodsDialogView.
     */
    fun showGiftsGoodsDialog(context: Context, title: String, listener: GiftsGoodsDialogView.confirmListener) {
        GiftsGoodsDialogView(context, title, listener).show()
    }
    /**
     * Takes only a context, so this call passes the dialog no data.
     */
    fun showGiftsAddressDialog(context: Context) {
        GiftsAddressDialogView(context).show()
    }
}
