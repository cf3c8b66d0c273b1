/*
 * Shows a popup with a helper's avatar, a product image, a product name, and the sale and original
 * prices from a LuckyManHelpInfo. The popup is built with CusPop using slide animations, a dimmed
 * background and outside-touch dismissal. Callers go through show, which logs the window display
 * and builds the instance. The constructor creates and shows the popup right away, binding views
 * inside the show callback. A null bean or missing fields fall back to empty text, "0" amounts and
 * placeholder images.
 */
package com.zj.rebuild.reward.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.zj.provider.analytic.CAUtl
import com.zj.provider.service.home.treasure.bean.LuckyManHelpInfo
import com.zj.rebuild.R
import com.zj.views.pop.CusPop

@SuppressLint("SetTextI18n")
class DeWuHelpResult private constructor(
    view: View, bean: LuckyManHelpInfo?, callBack: () -> Unit
) {
    /**
     * This is nullable, and every use goes through ?., so a null popup shows nothing and dismiss
     * does nothing.
     */
    private val cusPop: CusPop? = CusPop.create(view)
        .animStyleRes(R.anim.anthology_pop_anim_in_slide_l_r, R.anim.anthology_pop_anim_out_slide_l_r)
        .contentId(R.layout.pop_dewu_result).focusAble(true).outsideTouchDismiss(true)
        .dimColor("#66000000").instance()

    /**
     * These lateinit views are assigned only inside the show callback, so reading them before it
     * runs would throw.
     */
    private lateinit var mHead: ImageView
    private lateinit var mShopIm: ImageView
    private lateinit var mShopTitle: TextView
    private lateinit var mBtn: TextView

    private lateinit var mTruePrice: TextView
    private lateinit var mOriginalPrice: TextView

    init {
        cusPop?.show { view, _ ->
            mHead = view.findViewById(R.id.im_lucky_fried_head)
            mShopIm = view.findViewById(R.id.dewu_shop_im)
            Glide.with(mHead).load(bean?.targetUser?.avatar
                ?: "").placeholder(R.drawable.default_avatar).circleCrop().into(mHead)
            Glide.with(mShopIm).load(bean?.productProp?.smallCover
                ?: "").placeholder(R.drawable.default_avatar).into(mShopIm)
            mShopTitle = view.findViewById(R.id.shopTitle)
            mTruePrice = view.findViewById(R.id.true_money)
            mOriginalPrice = view.findViewById(R.id.original_money)
            mShopTitle.text = bean?.productProp?.productName ?: ""
            // The sale price puts a space between symbol and amount, while the original price does
            // not. A money string that is not numeric makes toFloat throw.
            mTruePrice.text = "${bean?.productProp?.salePrice?.symbol ?: ""} ${
                MoneyFormatUtils.getCashFormatPoint4((bean?.productProp?.salePrice?.money
                    ?: "0").toFloat())
            }"
            mOriginalPrice.text = "${bean?.productProp?.originalPrice?.symbol ?: ""}${
                MoneyFormatUtils.getCashFormatPoint4((bean?.productProp?.originalPrice?.money
                    ?: "0").toFloat())
            }"
            mBtn = view.findViewById(R.id.btn_dewu_help)
            // callBack runs before the popup closes, so the caller acts while the popup is still
            // showing.
            mBtn.setOnClickListener {
                CAUtl.clickWindow("Register & Assist","Assist")
                callBack()
                dismiss()
            }
        }
    }


    fun dismiss() {
        cusPop?.dismiss()
    }

    companion object {
        /**
         * The display is logged before construction, and the returned instance lets the caller
         * close the popup later through dismiss.
         */
        fun show(v: View, bean: LuckyManHelpInfo?, callBack: () -> Unit): DeWuHelpResult {
            CAUtl.showWindow("Assist")
            return DeWuHelpResult(v, bean, callBack)
        }
    }
}
