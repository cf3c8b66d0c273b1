/*
 * Helpers for game pages that save a base64 image to the device gallery, report balance changes
 * over the RxBus, and check a chip threshold. A save runs from saveBase64ImgToAlbum to SaveBmpTask
 * on a worker thread, then to stringtoBitmap. On Android 10 and up it continues to
 * saveBitmap2Gallery2, and below that to ImageUtils, before the callback fires. Balance changes
 * are measured against the values kept in LoginUtils.
 */
package com.ixrazo.challengecenter.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.os.Build
import android.provider.MediaStore
import android.util.Base64

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.event.RefreshMoneyTextEvent
import com.ixrazo.baselibrary.utils.ImageUtils
import com.ixrazo.baselibrary.utils.LoginUtils

import java.lang.ref.WeakReference
import java.util.concurrent.Executors

object GameUtils {
    /**
     * 保存base64图
     */
    fun saveBase64ImgToAlbum(context: Context, base64String: String?, onResult: (Boolean) -> Unit) {
        // A new single-thread executor is made on each call. Calling shutdown() right after
        // execute() still lets the queued task run, after which the thread ends. onResult is
        // invoked on that worker thread, not the main thread.
        val singleThreadExecutor = Executors.newSingleThreadExecutor()
        // Only the application context is held, through a weak reference, so the task does not
        // keep the caller's context alive.
        val saveBmpTask = SaveBmpTask(WeakReference(context.applicationContext), base64String, onResult)
        singleThreadExecutor.execute(saveBmpTask)
        singleThreadExecutor.shutdown()
    }

    /**
     * 保存bitmap到相册，api : MediaStore
     */
    fun saveBitmap2Gallery2(context: Context?, bmp: Bitmap): Boolean {
        var id: String? = null
        try {
            id = MediaStore.Images.Media.insertImage(context?.contentResolver, bmp, "ElvaRix", "null")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // insertImage returns null on failure, and a caught exception also leaves id null, so both
        // cases return false before any scan.
        if (id == null || id.isEmpty()) {
            return false
        }
        //立刻通知页面刷新图片
        MediaScannerConnection.scanFile(context, arrayOf(id), null) { path, uri ->
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = uri
            context?.sendBroadcast(intent)
        }
        return true
    }

    private class SaveBmpTask(
        private val contextRef: WeakReference<Context>,
        private val base64String: String?,
        private val onResult: (Boolean) -> Unit
    ) : Runnable {

        override fun run() {
            val onSave = onSave()
            onResult(onSave)
        }

        fun onSave(): Boolean {
            if (base64String == null || base64String.isEmpty()) {
                return false
            }
            var mBitmap: Bitmap? = null
            var saveImgResult = false
            try {
                // Only the exact PNG data-URL prefix is stripped, so a string with any other
                // prefix is decoded with that prefix still in place.
                val finallyT = base64String.replace("data:image/png;base64,", "")
                val bitmap = stringtoBitmap(finallyT)
                // A null decode returns false, and the finally block still runs but finds nothing
                // to recycle.
                mBitmap = bitmap ?: return false
                saveImgResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    saveBitmap2Gallery2(contextRef.get(), mBitmap) //兼容10.0及以上
                } else {
                    ImageUtils.saveImageToGallery(contextRef.get(), mBitmap) //兼容10.0以下
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The bitmap is recycled whether the save succeeded, failed or threw, which frees
                // its pixels before the result is returned.
                if (mBitmap != null && !mBitmap.isRecycled) {
                    mBitmap.recycle()
                }
            }
            return saveImgResult
        }
    }

    /**
     * Whether the red chips reach the smallest exchange: $0.1 at 10,000,000 chips a dollar.
     */
    fun isGreaterThanLowerLimit(): Boolean = LoginUtils.active_chip >= 1_000_000

    /**
     * 发出 RxBus 通知
     */
    fun sendRefreshMoney(user: Principal) {
        // For example, a user.coinBalance of 150 against a stored 100 gives coinChange 50 and
        // isCoinChange true, while an equal cent balance gives false and 0. The event is sent even
        // when neither balance changed.
        val centChange = user.centBalance - LoginUtils.centBalance
        val coinChange = user.coinBalance - LoginUtils.coinBalance
        val isCentChange = centChange != 0
        val isCoinChange = coinChange != 0
        Bus.send(RefreshMoneyTextEvent(isCoinChange, if (isCoinChange) coinChange else 0,
                isCentChange, if (isCentChange) centChange else 0))
    }

    fun stringtoBitmap(string: String): Bitmap? {
        //将字符串转换成Bitmap类型
        var bitmap: Bitmap? = null
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught here,
            // and decodeByteArray returns null when the bytes are not an image, so either failure
            // gives null.
            val bitmapArray = Base64.decode(string, Base64.DEFAULT)
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.size)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return bitmap
    }

}
