/*
 * Downloads a remote image with Glide, keeps one local copy at filesDir/ccActive.jpg, and uses
 * that file to decide whether MainActivity2 opens CCActiveActivity. downLoadIm skips the download
 * when LoginUtils.advertImageUrl already equals the URL and the file exists. On success it copies
 * Glide's file over the local copy, deletes Glide's file and records the URL. loadOpenAd opens the
 * activity only while the file exists and ElvaRixConstant.isChoiceLanguageOrExitLogin is false.
 */
package com.ixrazo.elvarix.rebuild.utils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.elvarix.ui.activity.CCActiveActivity
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

class CCActiveHandle(private val ac: MainActivity2) {


    fun downLoadIm(imPath: String) {
        if (imPath.isEmpty()) return
        val activeIm = File(ac.filesDir.absolutePath+"/ccActive.jpg")
        // Downloads when the URL changed or the file is gone, so the same URL with a deleted file
        // is fetched again.
        if (LoginUtils.advertImageUrl != imPath || !activeIm.exists()) {
            // Captured here for use inside the asynchronous success callback.
            val filePath = ac.filesDir.absolutePath
            Glide.with(ac).downloadOnly().load(imPath)
                    .addListener(object : RequestListener<File?> {
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File?>?, isFirstResource: Boolean): Boolean {
                            // Writes a marker that differs from any real URL, so the next call
                            // downloads again. Returning false leaves Glide's own failure handling
                            // in place.
                            LoginUtils.advertImageUrl = "reload"
                            return false
                        }

                        override fun onResourceReady(resource: File?, model: Any?, target: Target<File?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            resource?.apply {
                                val oldAdIm =File(absolutePath)
                                copy(oldAdIm, File("$filePath/ccActive.jpg"))
                                // Recorded only after the copy, so later calls with this URL are
                                // skipped while the file exists.
                                LoginUtils.advertImageUrl = imPath
                            }
                            return false
                        }
                    }).preload()
        }
    }

    /**
     * Streams src into dst in 1024-byte chunks. On any exception it prints the error and deletes
     * dst. In every case it then deletes src and closes both streams.
     */
    private fun copy(src: File, dst: File) {
        var inChannel: FileInputStream? = null
        var outChannel: FileOutputStream? = null
        try {
            inChannel = FileInputStream(src)
            outChannel = FileOutputStream(dst)
            val buf = ByteArray(1024)
            var len = inChannel.read(buf)
            // read returns -1 at end of stream, which ends the loop.
            while (len > 0) {
                outChannel.write(buf, 0, len)
                len = inChannel.read(buf)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            dst.delete()
        } finally {
            try{
                // The source file is deleted whether or not the copy succeeded.
                src.delete()
                inChannel?.close()
                outChannel?.close()
            }catch (e:IOException){
                e.printStackTrace()
            }
        }
    }


    fun loadOpenAd() {
        try {
            val activeIm = File(ac.filesDir.absolutePath+"/ccActive.jpg")

            // The flag is set before the activity starts, so repeated calls open it once until the
            // flag is reset elsewhere.
            if (activeIm.exists() && !ElvaRixConstant.isChoiceLanguageOrExitLogin) {
                ElvaRixConstant.isChoiceLanguageOrExitLogin = true
                StartActivityUtils.internalStartActivity(ac, CCActiveActivity::class.java, emptyArray())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
