/*
 * Shows a gift's picture, title, description and ways text, all passed in as plain strings. After
 * layout, mGiftGoodsLayout is given the measured height of mGiftGoodsLayout2. The close view
 * dismisses the dialog. mGiftShardGuideline opens a fixed web page through the
 * "/WebCenter/WebExhibition" route, passing the address under JumpFieldConstant.WEBPATH, and
 * leaves the dialog open.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.welfarecenter.R
import kotlinx.android.synthetic.main.welfare_gifts_goods_dialog_layout.*

class GiftsInfoDialogView(
    context: Context,
    val pic: String,
    val title: String,
    val desc: String,
    val ways: String
) : MyBaseDialogView(context), View.OnClickListener {

    override fun initData() {
        mGiftGoodsName.text = title
        mGiftGoodsDesc.text = desc
        mGiftGoodsWays.text = ways
        mGiftGoodsPic.loadUrl(pic)
    }

    override fun initView() {
        // post defers the block until the view has been laid out, so measuredHeight holds a real
        // value instead of 0. Assigning layoutParams back makes the new height take effect.
        mGiftGoodsLayout2.post {
            val height = mGiftGoodsLayout2.measuredHeight
            val params = mGiftGoodsLayout.layoutParams
            params.height = height
            mGiftGoodsLayout.layoutParams = params
        }
    }

    override fun initListener() {
        mGiftGoodsCloseLayout.setOnClickListener(this)
        mGiftShardGuideline.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.welfare_gifts_goods_dialog_layout

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mGiftGoodsCloseLayout -> {
                dismiss()
            }
            R.id.mGiftShardGuideline -> {
                ARouter.getInstance()
                    .build("/WebCenter/WebExhibition")
                    .withSerializable(JumpFieldConstant.WEBPATH, "http://v.videoapp.example/treasure_chest_htg.html")
                    .navigation()
            }
        }
    }

}
