package com.ixrazo.baselibrary.ext

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide

/** Shows the image at [url]; a path on the file host (such as "headpic/default.png") is made whole first. */
fun ImageView.loadUrl(url: String) {
    Glide.with(this).load(url.getCompleteImageUrl()).into(this)
}

/** The same, showing [placeholder] while it loads and [error] when it can't be had (0: none). */
fun ImageView.loadCustomUrl(url: String, @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = 0) {
    Glide.with(this).load(url.getCompleteImageUrl()).placeholder(placeholder).error(error).into(this)
}
