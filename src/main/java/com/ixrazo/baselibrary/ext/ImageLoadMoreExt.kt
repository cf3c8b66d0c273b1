package com.ixrazo.baselibrary.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import jp.wasabeef.glide.transformations.BlurTransformation

/*
 * The other ways the screens show an image: a url on the file host is made whole first
 * (getCompleteImageUrl), as loadUrl does.
 */

fun ImageView.loadCircleHeadUrl(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl()).circleCrop().into(this)
}

fun ImageView.loadFitCenterUrl(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl()).fitCenter().into(this)
}

fun ImageView.loadCenterCropImage(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl()).centerCrop().into(this)
}

/** Without a placeholder or error image. */
fun ImageView.loadNoCustomUrl(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl()).into(this)
}

fun ImageView.loadAllUrl(url: String?) = loadNoCustomUrl(url)

fun ImageView.loadResId(@DrawableRes resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/** Blurred (a background behind the content). */
fun ImageView.loadUrlGS(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl()).transform(CenterCrop(), BlurTransformation(25, 3)).into(this)
}

fun ImageView.loadUrlGsBg(url: String?) = loadUrlGS(url)

fun ImageView.loadUrlGifImageUrl(url: String?) {
    Glide.with(this).asGif().load(url.getCompleteImageUrl()).into(this)
}

/** With rounded corners. */
fun ImageView.loadCustomUrlAngel(url: String?) {
    Glide.with(this).load(url.getCompleteImageUrl())
        .transform(CenterCrop(), RoundedCorners(8.px)).into(this)
}

/** The text on one line: line breaks become spaces. */
fun String.removeLineBreaksString(): String = replace(Regex("[\\r\\n]+"), " ")

@JvmName("removeLineBreaksStringOf")
fun removeLineBreaksString(text: String): String = text.removeLineBreaksString()
