package com.ixrazo.challengecenter.utils

import com.google.gson.Gson
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.challengecenter.data.protocol.GameJsInjectCapsuleBean
import com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity

/**
 * 游戏内的一些尺寸计算
 */
object GameDimensionCalculationUtils {
    /**
     * 横屏的Capsule
     */
    fun getHDimensionCalculation(act:BaseGameWebActivity):String{
        //上边距15
        val capsuleMarginTop = (SizeUtils.dp2px(act,15f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //右边距15
        val capsuleMarginRight = (SizeUtils.dp2px(act,15f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //宽度，写死
        val capsuleWidth = (SizeUtils.dp2px(act,81f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //高度，写死
        val capsuleHeight = (SizeUtils.dp2px(act,31f) * SizeUtils.getResolutionWRatio(act)).toInt()
        // Each value is dp2px times the width ratio, with the product converted by toInt().
        // The result is the four values as one JSON object, in top,
        // right, width, height order.
        return Gson().toJson(GameJsInjectCapsuleBean(
                capsuleMarginTop,
                capsuleMarginRight,
                capsuleWidth,
                capsuleHeight
        ))
    }

    /**
     * 竖屏的Capsule
     */
    fun getVDimensionCalculation(act:BaseGameWebActivity):String{
        //上边距22
        val capsuleMarginTop = (SizeUtils.dp2px(act,22f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //右边距22
        val capsuleMarginRight = (SizeUtils.dp2px(act,22f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //宽度，写死
        val capsuleWidth = (SizeUtils.dp2px(act,81f) * SizeUtils.getResolutionWRatio(act)).toInt()
        //高度，写死
        val capsuleHeight = (SizeUtils.dp2px(act,31f) * SizeUtils.getResolutionWRatio(act)).toInt()
        // Same as the landscape version except the margins are 22 dp instead of 15; width and
        // height are identical.
        return Gson().toJson(GameJsInjectCapsuleBean(
                capsuleMarginTop,
                capsuleMarginRight,
                capsuleWidth,
                capsuleHeight
        ))
    }
}
