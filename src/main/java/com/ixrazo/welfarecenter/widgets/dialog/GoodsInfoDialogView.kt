/*
 * Same detail layout, but fed from one MyGiftItemBean: title, desc, ways, the cover_pic_new image
 * and the exchange count shown as "X" plus exchange_num (exchange_num 5 reads "X5"). After layout,
 * mGiftGoodsDialogLayout takes the measured height of mGiftGoodsDialogLayout2. Close dismisses the
 * dialog. mGiftShardGuideline opens a fixed web page through the "/WebCenter/WebExhibition" route
 * and leaves the dialog open.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.MyGiftItemBean
import kotlinx.android.synthetic.main.welfare_goods_dialog_layout.*

class GoodsInfoDialogView(context: Context, val bean: MyGiftItemBean) : MyBaseDialogView(context), View.OnClickListener {

    override fun initData() {
        mDebrisGoodsName.text = bean.title
        mDebrisGoodsDesc.text = bean.desc
        mDebrisGoodsWays.text = bean.ways
        mDebrisGoodsPic.loadUrl(bean.cover_pic_new)
        mDebrisGoodsNeedNum.text = "X${bean.exchange_num}"
    }

    override fun initView() {
        // The block waits until mGiftGoodsDialogLayout2 has been measured, because reading its
        // height earlier can give 0. Reassigning layoutParams makes the height change apply.
        mGiftGoodsDialogLayout2.post {
            val height = mGiftGoodsDialogLayout2.measuredHeight
            val params = mGiftGoodsDialogLayout.layoutParams
            params.height = height
            mGiftGoodsDialogLayout.layoutParams = params
        }
    }

    override fun initListener() {
        mDebrisItemCloseLayout.setOnClickListener(this)
        mGiftShardGuideline.setOnClickListener(this)
    }

    override fun getLayoutId(): Int = R.layout.welfare_goods_dialog_layout

    override fun onClick(v: View) {
        when(v.id) {
            R.id.mDebrisItemCloseLayout -> {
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
