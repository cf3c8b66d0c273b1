package com.zj.browse

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64

/**
 * Helpers of the web container.
 */
object UTL {

    /**
     * Saves a picture given as base64 (a "data:image/...;base64," prefix is allowed) to the
     * gallery, off the main thread. The result, on the main thread, is null when it was saved or
     * the reason it was not.
     */
    fun saveBase64ImgToAlbum(context: Context, base64String: String, onResult: (String?) -> Unit) {
        val app = context.applicationContext
        val main = Handler(Looper.getMainLooper())
        Thread {
            val error = try {
                val bytes = Base64.decode(base64String.substringAfter("base64,"), Base64.DEFAULT)
                val bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                when {
                    bmp == null -> "NOT_AN_IMAGE"
                    MediaStore.Images.Media.insertImage(app.contentResolver, bmp, "ElvaRix", null).isNullOrEmpty() -> "SAVE_FAILED"
                    else -> null
                }
            } catch (e: Exception) {
                e.message ?: "SAVE_FAILED"
            }
            main.post { onResult(error) }
        }.start()
    }
}
