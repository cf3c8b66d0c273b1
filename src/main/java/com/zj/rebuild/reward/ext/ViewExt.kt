/*
 * Renders a view in grayscale by drawing it through a hardware layer whose paint has a
 * zero-saturation color matrix.
 */
package com.zj.rebuild.reward.ext

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View

fun View.blackView() {
    val pt = Paint()//---初始化画笔
    val cMatrix = ColorMatrix()//创建颜色矩阵
    cMatrix.setSaturation(0f)//饱和度  0 为黑白
    pt.colorFilter = ColorMatrixColorFilter(cMatrix)//设置画笔的颜色过滤
    setLayerType(View.LAYER_TYPE_HARDWARE, pt)
}
