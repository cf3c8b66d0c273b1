/*
 * Shows a grid of image tiles with two layouts: type 1 is an add tile and type 2 shows an image
 * with a delete button. The add and delete views are registered as child clicks, so the code that
 * owns the adapter reacts to them through the adapter's child-click listener.
 */
package com.ixrazo.usercenter.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixrazo.baselibrary.data.protocol.RegistrationImgBean
import com.ixrazo.usercenter.R

/**
 * Desc    展示图片
 */
class RegistrationImgAdapter :
    BaseMultiItemQuickAdapter<RegistrationImgBean, BaseViewHolder>(mutableListOf()) {

    /* 多种类型的 Item 指的是多种 item 的布局不同；viewType 不同*/
    init {
        // Type numbers 1 and 2 map to the two layouts, and convert branches on the same numbers
        // from item.type.
        addItemType(1, R.layout.user_registration_img_add)
        addItemType(2, R.layout.user_registration_img_src)
    }

    override fun convert(helper: BaseViewHolder, item: RegistrationImgBean) {
        when (item.type) {
            1 ->{
                helper.addOnClickListener(R.id.item_img_add)

            }
            2 ->{
                //图片
                if (item.img.isNotEmpty()) {
                    Glide.with(mContext).load(item.img).into(helper.itemView.findViewById<ImageView>(R.id.item_img_src))
                }
                helper.addOnClickListener(R.id.item_img_del)

            }
        }

    }
}
