/*
 * Binds each debris item of a gift into one grid cell: its cover picture, its exchange count shown
 * as "X" plus the number (exchange_num 3 gives "X3"), and a clickable cell layout whose id
 * MyGiftsAdapter matches to open the info dialog.
 */
package com.ixrazo.welfarecenter.ui.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.ext.loadFitCenterUrl
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.MyGiftItemBean

class MyGiftsItemAdapter : BaseQuickAdapter<MyGiftItemBean, BaseViewHolder>(R.layout.welfare_my_gifts_item_list_item,
    ArrayList()
) {
    override fun convert(helper: BaseViewHolder, item: MyGiftItemBean) {
        val imageView = helper.getView<ImageView>(R.id.mMyGiftsItemBg)
        imageView.loadFitCenterUrl(item.cover_pic_new)
        helper.setText(R.id.mMyGiftsItemNeedNum,"X"+item.exchange_num)

        helper.addOnClickListener(R.id.mMyGiftsItemLayout)
    }

}
