/*
 * Shows how many draws were just bought, the total after adding them to TotalNum, and the raffle's
 * cover image, while a frame animation plays behind them. Tapping continue sends a
 * GetTicketsPurchase event on the Bus and closes the dialog.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.data.protocol.Raffle
import com.ixrazo.provider.event.GetTicketsPurchase
import com.ixrazo.welfarecenter.R

class BuyCardRaffleDialogView(
    context: Context,
    val bean: Raffle,
    val purchaseNum: Int,
    val TotalNum: Int
) :
    MyBaseDialogView(context),View.OnClickListener {

    /**
     * Held as a field so that dismiss can stop the animation that initView starts. The safe calls
     * make stopping a no-op while the field is still null.
     */
    private var animDrawable: AnimationDrawable? = null

    override fun initData() {
        //购买数量
        findViewById<TextView>(R.id.mBuyCardNum).text =
            purchaseNum.toString()
        //总抽卡数
        findViewById<TextView>(R.id.mBuyCardTotalNum).text =
            (TotalNum+purchaseNum).toString()
        //封面
        findViewById<ImageView>(R.id.mBuyCardLogo).apply {
            loadUrl(bean.bg)
        }
    }

    override fun initView() {
        // The cast requires the background of mBuyCardImageBg to be an AnimationDrawable, and any
        // other background type throws ClassCastException here.
        animDrawable = findViewById<ImageView>(R.id.mBuyCardImageBg).background as AnimationDrawable
        animDrawable?.start()
    }

    override fun bindListeners() {
        findViewById<TextView>(R.id.mBuyCardContinue).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_buy_card_raffle_layout
    }

    override fun dismiss() {
        super.dismiss()
        animDrawable?.stop()
    }


    override fun onClick(v: View) {
        when(v.id){
            R.id.mBuyCardContinue->{
                // The event is posted before dismiss, and this dialog does nothing else with the
                // purchase itself.
                Bus.send(GetTicketsPurchase())
                dismiss()
            }
        }
    }
}
