/*
 * Shows one row per MyGiftsBean with its spare-picture logo and a nested four-column grid of its
 * debris items, each cell drawn by a MyGiftsItemAdapter. Every nested grid gets this outer adapter
 * as its child-click listener, so a tap on a grid cell comes back to onItemChildClick, which opens
 * the goods info dialog for that cell's item.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.MyGiftItemBean
import com.ixrazo.welfarecenter.data.protocol.MyGiftsBean
import com.ixrazo.welfarecenter.utils.WelfareDialogShowUtils

class MyGiftsAdapter : BaseQuickAdapter<MyGiftsBean, BaseViewHolder>(R.layout.welfare_my_gifts_list_item,
    ArrayList()
), BaseQuickAdapter.OnItemChildClickListener {

    private fun setAdapter(helper: BaseViewHolder, list: List<MyGiftItemBean>) {
        // A new inner adapter and grid layout manager are attached on every bind, so a recycled
        // row never keeps the previous row's items.
        val adapter = MyGiftsItemAdapter()
        val mMyGiftsItemRecyclerView = helper.getView<RecyclerView>(R.id.mMyGiftsItemRecyclerView)
        val gridLayoutManager = GridLayoutManager(mContext, 4)
        mMyGiftsItemRecyclerView.layoutManager = gridLayoutManager
        mMyGiftsItemRecyclerView.adapter = adapter
        adapter.addData(list)
        adapter.setOnItemChildClickListener(this@MyGiftsAdapter)
    }

    override fun convert(helper: BaseViewHolder, item: MyGiftsBean) {
        val imageView = helper.getView<ImageView>(R.id.mMyGiftsItemLogo)
        imageView.loadFitCenterUrl(item.gift_spare_pic)
        setAdapter(helper,item.debris)

        helper.addOnClickListener(R.id.mMyGiftsGoodsInfoLayout)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The adapter passed in is the nested grid's adapter, not this one, so position indexes
        // that row's debris list and the cast to MyGiftItemBean fits.
        val bean = adapter.data[position] as MyGiftItemBean
        when (view.id) {
            R.id.mMyGiftsItemLayout->{
                WelfareDialogShowUtils.showGoodsInfoDialog(mContext, bean)
            }
        }
    }

}
