/*
 * Binds each MyDebrisBean into a welfare_my_debris_list_item row, whose layout switches on the
 * exchange flag. It then fills a nested four-column grid with the bean's debris list through a new
 * MyDebrisItemAdapter. This adapter registers itself as the nested adapter's child-click listener,
 * so a tap on a debris cell comes back to onItemChildClick and is passed to
 * WelfareDialogShowUtils.showDebrisInfoDialog. Taps on the goods info layout and the redeem image
 * go to the child-click listener that the caller sets on this adapter.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.DebriBean
import com.ixrazo.welfarecenter.data.protocol.MyDebrisBean
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils

class MyDebrisAdapter :
    BaseQuickAdapter<MyDebrisBean, BaseViewHolder>(R.layout.welfare_my_debris_list_item, ArrayList()),
    BaseQuickAdapter.OnItemChildClickListener {

    override fun convert(helper: BaseViewHolder, item: MyDebrisBean) {
        //1=可以兑换 2=碎片数量不足
        when (item.exchange) {
            1 -> {
                val redeemImage = helper.getView<View>(R.id.mMyDebrisRedeemImage)
                redeemImage.run {
                    setVisible(true)
                }
                val progressLayout = helper.getView<View>(R.id.mMyDebrisProgressLayout)
                progressLayout.run {
                    setVisible(false)
                }
                val goodsLogo = helper.getView<ImageView>(R.id.mMyDebrisGoodsLogo)
                goodsLogo.run {
                    loadFitCenterUrl(item.gift_spare_pic)
                }
            }
            2 -> {
                val redeemImage = helper.getView<View>(R.id.mMyDebrisRedeemImage)
                redeemImage.run {
                    setVisible(false)
                }
                val progressLayout = helper.getView<View>(R.id.mMyDebrisProgressLayout)
                progressLayout.run {
                    setVisible(true)
                }
                val goodsLogo = helper.getView<ImageView>(R.id.mMyDebrisGoodsLogo)
                goodsLogo.run {
                    loadFitCenterUrl(item.gift_spare_pic)
                }
                // Only the second case fills the counts. For example, user_num 3 and
                // gift_debris_num 10 read as 3 and /10 in the two text views.
                helper
                    .setText(R.id.mMyAlreadyDebris, "${item.user_num}")
                    .setText(R.id.mMyTotalDebris, "/${item.gift_debris_num}")
            }
        }
        setAdapter(helper, item.debris)
        helper.addOnClickListener(R.id.mMyDebrisGoodsInfoLayout)
            .addOnClickListener(R.id.mMyDebrisRedeemImage)
    }

    /**
     * This runs on every bind, so each rebind replaces the grid's layout manager and adapter
     * instead of updating them. The list is added into the new adapter's empty ArrayList.
     */
    private fun setAdapter(helper: BaseViewHolder, list: List<DebriBean>) {
        val adapter = MyDebrisItemAdapter()
        val recyclerView = helper.getView<RecyclerView>(R.id.mMyDebrisItemRecyclerView)
        val mLayoutManager = GridLayoutManager(mContext, 4)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.adapter = adapter
        adapter.addData(list)
        adapter.onItemChildClickListener = this
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast holds because this listener is only attached to MyDebrisItemAdapter instances,
        // whose data are DebriBean. The bean is read before the id is checked, whatever child was
        // tapped.
        val debriBean = adapter.data[position] as DebriBean
        if (view.id == R.id.mMyDebrisItemLayout) {
            //我的碎片详情弹窗
            WelfareDialogShowUtils.showDebrisInfoDialog(mContext, debriBean)
        }
    }
}
