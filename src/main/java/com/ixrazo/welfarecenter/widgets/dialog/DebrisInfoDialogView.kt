/*
 * Shows a DebriBean's title, desc and ways together with progress toward exchange_num. The
 * picture, status icon and bar fill switch depending on whether my_num has reached exchange_num.
 * After layout, the outer layout's height is set to the inner layout's measured height. The close
 * area dismisses the dialog, and the guideline text opens a web page through ARouter without
 * closing it.
 */
package com.ixrazo.welfarecenter.widgets.dialog

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.alibaba.android.arouter.launcher.ARouter
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.widgets.dialog.base.MyBaseDialogView
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.welfarecenter.R
import com.ixrazo.welfarecenter.data.protocol.DebriBean

class DebrisInfoDialogView(
    context: Context,
    val bean: DebriBean
) : MyBaseDialogView(context),View.OnClickListener {

    override fun initData() {
        //设置名称
        findViewById<TextView>(R.id.mDebrisGoodsName).text = bean.title
        //设置描述
        findViewById<TextView>(R.id.mDebrisGoodsDesc).text = bean.desc
        //设置获取途径
        findViewById<TextView>(R.id.mDebrisGoodsWays).text = bean.ways
        //设置进度条
        findViewById<ProgressBar>(R.id.mDebrisGoodsProgressBar).apply {
            // With max set to exchange_num, the bar's fill reads as pieces owned out of pieces
            // needed.
            max = bean.exchange_num
        }
        //根据拥有数量设置对应的图片和进度
        if (bean.my_num >= bean.exchange_num) {
            findViewById<AppCompatImageView>(R.id.mDebrisGoodsPic).apply {
                // cover_pic_new is shown only once the exchange count has been reached.
                loadUrl(bean.cover_pic_new)
            }
            findViewById<AppCompatImageView>(R.id.mDebrisGoodsLogoState).apply {
                setImageResource(R.mipmap.ic_debris_progress_type_ok_logo)
            }
            // Progress is capped at exchange_num, so any surplus does not show on the bar. For
            // example, owning 12 of 10 fills the bar completely while the text below still reads
            // 12/10.
            findViewById<ProgressBar>(R.id.mDebrisGoodsProgressBar).apply {
                progress = bean.exchange_num
            }
        } else {
            // Below the threshold the spare picture is shown, and the bar fills to my_num, so
            // owning 3 of 10 fills 30 percent of it.
            findViewById<AppCompatImageView>(R.id.mDebrisGoodsPic).apply {
                loadUrl(bean.spare_pic_new)
            }
            findViewById<AppCompatImageView>(R.id.mDebrisGoodsLogoState).apply {
                setImageResource(R.mipmap.ic_debris_progress_type_logo)
            }
            findViewById<ProgressBar>(R.id.mDebrisGoodsProgressBar).apply {
                progress = bean.my_num
            }
        }
        //设置进度值
        findViewById<TextView>(R.id.mDebrisGoodsProgressNum).text = "${bean.my_num}/${bean.exchange_num}"
    }

    override fun initView() {
        // post waits until mGiftGoodsDialogLayout2 has been measured. Read earlier, measuredHeight
        // would be 0 and the outer layout would collapse to nothing.
        findViewById<LinearLayout>(R.id.mGiftGoodsDialogLayout2).post {
            //縮減型態窗口高度
            findViewById<LinearLayout>(R.id.mGiftGoodsDialogLayout).layoutParams = findViewById<LinearLayout>(R.id.mGiftGoodsDialogLayout).layoutParams.apply {
                height = findViewById<LinearLayout>(R.id.mGiftGoodsDialogLayout2).measuredHeight
            }
        }
    }

    override fun bindListeners() {
        findViewById<LinearLayout>(R.id.mDebrisItemCloseLayout).setOnClickListener(this)
        findViewById<TextView>(R.id.mGiftShardGuideline).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.welfare_debris_goods_dialog_layout
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.mDebrisItemCloseLayout->{
                dismiss()
            }
            R.id.mGiftShardGuideline->{
                // Passes the page address under JumpFieldConstant.WEBPATH to the web route.
                // dismiss is not called, so the dialog stays open behind the page.
                ARouter.getInstance().build("/WebCenter/WebExhibition")
                    .withSerializable(JumpFieldConstant.WEBPATH,"http://v.example/treasure_chest_htg.html")
                    .navigation()
            }
        }
    }
}
