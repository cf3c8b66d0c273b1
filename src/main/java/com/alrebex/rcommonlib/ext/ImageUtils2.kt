package com.alrebex.rcommonlib.ext

import android.widget.ImageView
import com.alrebex.rcommonlib.utils.DensityUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Image loads of the SDK's lists and icons, on Glide. */
object ImageUtils2 {

    /** Loads [url] into [imageView], cropped, with corners of [radiusDp] dp. */
    @JvmStatic
    fun loadRounded(imageView: ImageView, url: String?, radiusDp: Float) {
        Glide.with(imageView.context).load(url)
            .transform(CenterCrop(), RoundedCorners(DensityUtils.dp2px(imageView.context, radiusDp)))
            .into(imageView)
    }
}
