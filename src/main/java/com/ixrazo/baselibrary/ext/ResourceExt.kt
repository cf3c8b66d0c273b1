package com.ixrazo.baselibrary.ext

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.ixrazo.baselibrary.common.BaseApplication

/*
 * Colours, drawables and sizes by resource id and dp, read from the application's resources, and
 * the tints that the screens put on icons and on a text's drawables.
 */

/** This colour resource's value. */
fun @receiver:ColorRes Int.getColor(): Int = ContextCompat.getColor(BaseApplication.context, this)

@JvmName("getColorOf")
fun getColor(@ColorRes id: Int): Int = id.getColor()

/** This drawable resource. */
fun @receiver:DrawableRes Int.getDrawable(): Drawable? = ContextCompat.getDrawable(BaseApplication.context, this)

@JvmName("getDrawableOf")
fun getDrawable(@DrawableRes id: Int): Drawable? = id.getDrawable()

val @receiver:DrawableRes Int.drawable: Drawable?
    @JvmName("drawableOfId") get() = getDrawable()

/** This many dp in px. */
val Int.px: Int
    @JvmName("dpToPx") get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics).toInt()

fun getPx(dp: Int): Int = dp.px

fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** Sets the text's start, top, end and bottom drawables at their own sizes. */
fun TextView.setDrawables(left: Drawable?, top: Drawable?, right: Drawable?, bottom: Drawable?) {
    setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
}

/** Tints the text's drawables with [color]. */
fun TextView.setDrawableColor(color: Int) {
    compoundDrawables.forEach { it?.mutate()?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN) }
}

/** The tint of the icon. */
var ImageView.accentColor: Int
    get() = imageTintList?.defaultColor ?: 0
    @JvmName("updateAccentColor")
    set(value) {
        imageTintList = ColorStateList.valueOf(value)
    }

fun ImageView.setAccentColor(color: Int) {
    accentColor = color
}
