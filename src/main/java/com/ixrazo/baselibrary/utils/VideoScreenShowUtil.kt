/*
 * Parses "WxH" pixel strings (split on x) and "r,g,b" strings, and turns them into an orientation
 * flag, scaled sizes or a color. Sizes that depend on the screen read the application's display
 * metrics. After each split, trailing empty pieces are dropped, so "1920x" yields one piece.
 * getScreenDirection and getVProportionsSize and the one-argument getHProportionsSize absorb bad
 * sizes with fixed fallbacks, though getScreenDirection throws on a non-empty string with no x;
 * the two-argument getHProportionsSize lets exceptions reach the caller.
 */
package com.ixrazo.baselibrary.utils

import android.graphics.Color
import com.ixrazo.baselibrary.common.BaseApplication

object VideoScreenShowUtil {

    val VERTICAL_SCREEN = 2

    val HORIZONTAL_SCREEN = 1

    val Delimiter2 = ","

    /**
     * Pieces 0, 1 and 2 become red, green and blue, e.g. "255,128,0" gives Color.rgb(255,128,0);
     * fewer than three pieces or non-integer text throws.
     */
    fun getColorForRGB(rgb: String) =
        rgb.split(Delimiter2.toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray().run {
                Color.rgb(this[0].toInt(),this[1].toInt(),this[2].toInt())
            }

    val Delimiter = "x"

    /**
     * Integer math truncates: w=1080 gives 9720/16 = 607.
     */
    fun getHeight16Ratio9(w:Int) = w * 9 / 16

    fun getHeight4Ratio3(w:Int) = w * 3 / 4

    /**
     * 获取 宽:高 (例如:视频 像素大小,用x隔开)
     */
    fun getScreenDirection(pixel:String):Int{
        if(pixel.isEmpty()){
            //视频大小为空 强制为横屏
            return HORIZONTAL_SCREEN
        }
        // This throw sits outside the try below, so a non-empty string without x reaches the
        // caller.
        if(!pixel.contains(Delimiter))
            throw IllegalArgumentException("data in wrong format")
        val pixels = pixel.split(Delimiter.toRegex())
            .dropLastWhile { it.isEmpty() }
            .toTypedArray()
        // "1920x" leaves one piece after dropping the trailing empty one, and is treated as
        // vertical.
        if(pixels.size < 2)
            return VERTICAL_SCREEN
        return try {
            // Height over width: "1080x1920" gives 1.78, which is vertical, as is a square;
            // "1920x1080" gives 0.5625, which is horizontal. "0x0" gives NaN, which fails the
            // comparison and so is horizontal.
            val value = pixels[1].toFloat() / pixels[0].toFloat()
            if(value >= 1)
                VERTICAL_SCREEN
            else
                HORIZONTAL_SCREEN
        }catch (e:Exception){
            //视频大小解析失败,强制竖屏
            VERTICAL_SCREEN
        }
    }

    /**
     * 获取 宽:高 (例如:视频 像素大小,用x隔开)
     */
    fun getVProportionsSize(pixel:String):Int{
        try {
            if(!pixel.contains(Delimiter))
                throw IllegalArgumentException("data in wrong format")
            val pixels = pixel.split(Delimiter.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Width over height times screen width: "1920x1080" on a 1080-px screen gives 1920. A
            // missing second piece throws an index error, which is caught here.
            val value = pixels[0].toFloat() / pixels[1].toFloat()
            return (getScreenWidth() * value).toInt()
        }catch (e:Exception){
            //视频大小解析失败 默认给480000
            return 480000
        }
    }

    /**
     * 获取 宽:高 (例如:视频 像素大小,用x隔开)
     */
    fun getHProportionsSize(pixel:String):Int{
        try {
            if(!pixel.contains(Delimiter))
                throw IllegalArgumentException("data in wrong format")
            val pixels = pixel.split(Delimiter.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            // Height over width times screen width: "1920x1080" on a 1080-px screen gives 607.
            val value = pixels[1].toFloat() / pixels[0].toFloat()
            return (getScreenWidth() * value).toInt()

        }catch (e:Exception){
            //视频大小解析失败 默认给480000
            return 480000
        }
    }

    /**
     * 获取 宽:高 (例如:视频 像素大小,用x隔开)
     */
    fun getHProportionsSize(width:Int, pixel:String):Int{
            // Same math with the caller's width, but with no catch, so a missing x, a missing
            // piece or non-numeric text throws.
            if(!pixel.contains(Delimiter))
                throw IllegalArgumentException("data in wrong format")
            val pixels = pixel.split(Delimiter.toRegex())
                .dropLastWhile { it.isEmpty() }
                .toTypedArray()
            val value = pixels[1].toFloat() / pixels[0].toFloat()
            return (width * value).toInt()
    }

    /**
     *  获取屏幕宽
     */
    val screenWidth: Int @JvmName("screenWidthOf") get() = getScreenWidth()

    /**
     * Depends on BaseApplication.context being set before the first call.
     */
    fun getScreenWidth():Int{
        val dm = BaseApplication.context.applicationContext.resources.displayMetrics
        return dm.widthPixels
    }

    /**
     *  获取屏幕高
     */
    fun getScreenHeight():Int{
        val dm = BaseApplication.context.applicationContext.resources.displayMetrics
        return dm.heightPixels
    }
}
