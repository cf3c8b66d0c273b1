package com.zj.player.img.cache

import android.content.Context
import com.zj.player.img.ImgLoader
import com.zj.player.img.loader.FillType
import java.lang.ref.WeakReference

/**
 * Loads an image for the player and hands back the path of the loaded file.
 */
abstract class ImageHandler<T> {

    abstract fun load(
        context: WeakReference<Context>,
        type: ImgLoader.ImgType,
        path: String,
        w: Int,
        h: Int,
        fillType: FillType,
        tag: T,
        onResult: (result: String?, tag: T, type: ImgLoader.ImgType, e: Exception?) -> Unit
    )

    abstract fun onCancel(context: Context)

    abstract fun onLowMemory(context: Context)
}
