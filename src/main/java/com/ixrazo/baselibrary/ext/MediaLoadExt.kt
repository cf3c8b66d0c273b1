package com.ixrazo.baselibrary.ext

import android.media.MediaMetadataRetriever
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/*
 * The rest of the image, video and number helpers that the screens import from this package.
 */

/** A frame of the video at [path] (a local file or a url on the file host). */
fun ImageView.loadVideoUrl(path: String?) {
    val source: Any = if (path != null && File(path).exists()) File(path) else path.getCompleteImageUrl()
    Glide.with(this).load(source).centerCrop().into(this)
}

@JvmName("loadVideoUrlOf")
fun loadVideoUrl(imageView: ImageView, path: String?) = imageView.loadVideoUrl(path)

/** A game cover with rounded corners, [placeholder] while it loads and [error] when it can't be had. */
fun ImageView.loadUrlGameAngleUrl(url: String, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Glide.with(this).load(url.getCompleteImageUrl()).placeholder(placeholder).error(error)
        .transform(CenterCrop(), RoundedCorners(8.px)).into(this)
}

/** A game cover as it is, with [placeholder] and [error]. */
fun loadGameNoCustomUrl(imageView: ImageView, url: String?, @DrawableRes placeholder: Int, @DrawableRes error: Int) {
    Glide.with(imageView).load(url.getCompleteImageUrl()).placeholder(placeholder).error(error).into(imageView)
}

/** A round avatar in a notice. */
fun loadUrlForNotice(imageView: ImageView, url: String?) {
    Glide.with(imageView).load(url.getCompleteImageUrl()).transform(CircleCrop()).into(imageView)
}

/** A picture the user chose (a content or file uri) with rounded corners. */
fun ImageView.loadAuthForUriAngel(uri: Any?) {
    Glide.with(this).load(uri).transform(CenterCrop(), RoundedCorners(8.px)).into(this)
}

/** A local file path as a uri that Glide can load. */
fun String.getFileStorageURI(): Uri = Uri.fromFile(File(this))

/** A local video's "width", "height" (pixels, as shown: turned by its rotation) and "duration" (ms). */
fun String.getVideoInfo(): Map<String, Any> {
    val retriever = MediaMetadataRetriever()
    try {
        retriever.setDataSource(this)
        fun read(key: Int) = retriever.extractMetadata(key)?.toIntOrNull() ?: 0
        var width = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
        var height = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
        if (read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) % 180 != 0) width = height.also { height = width }
        return mapOf("width" to width, "height" to height, "duration" to read(MediaMetadataRetriever.METADATA_KEY_DURATION))
    } catch (e: RuntimeException) {
        return mapOf("width" to 0, "height" to 0, "duration" to 0)
    } finally {
        retriever.release()
    }
}

/** A video path on the file host as a whole URL; a whole URL stays as it is. */
fun String?.getVideoUrl(): String = getCompleteImageUrl()

@JvmName("getVideoUrlOf")
fun getVideoUrl(path: String?): String = path.getVideoUrl()

fun getCompleteVideoUrl(path: String?): String = path.getVideoUrl()

/** The link that shares a video: its UGC page when it has a source id, else its page by id. */
fun DailyClipsBeanEntity.getShareUrl(): String =
    if (!sourceId.isNullOrEmpty()) GlobalShareConfig.Def.getUgcLink(sourceId)
    else GlobalShareConfig.Def.getVideoPatternStr(id ?: "").substringAfterLast(' ')

/** The share text: the configured line, then the link. */
fun DailyClipsBeanEntity.getShareContentUrl(): String =
    if (!sourceId.isNullOrEmpty()) GlobalShareConfig.Def.getVideoUgcPatternStr(sourceId)
    else GlobalShareConfig.Def.getVideoPatternStr(id ?: "")

@JvmName("getShareContentUrlOf")
fun getShareContentUrl(bean: DailyClipsBeanEntity): String = bean.getShareContentUrl()

/** A top-up amount short: 1500 -> "1.5K", 2000000 -> "2M", below 1000 as it is. */
fun Float.formatChargeKOrM(): String = when {
    this >= 1_000_000f -> trim(this / 1_000_000f) + "M"
    this >= 1_000f -> trim(this / 1_000f) + "K"
    else -> trim(this)
}

@JvmName("formatChargeKOrMOf")
fun formatChargeKOrM(value: Float): String = value.formatChargeKOrM()

private fun trim(value: Float): String =
    BigDecimal(value.toString()).setScale(2, RoundingMode.DOWN).stripTrailingZeros().toPlainString()

/** A chip count's number part in its unit: 12,500,000 -> "12.5" (with filterUnit "M"). */
fun filterChipNum(num: Int): String = when {
    num >= 1_000_000_000 -> trim(num / 1_000_000_000f)
    num >= 1_000_000 -> trim(num / 1_000_000f)
    num >= 1_000 -> trim(num / 1_000f)
    else -> num.toString()
}

/** The unit of filterChipNum: "B", "M", "K" or none. */
fun filterUnit(num: Int): String = when {
    num >= 1_000_000_000 -> "B"
    num >= 1_000_000 -> "M"
    num >= 1_000 -> "K"
    else -> ""
}

fun View.onClick(action: (View) -> Unit) = setOnClickListener { action(it) }
