/*
 * Keeps a copy of a raw video resource in the app's private files directory and plays it muted.
 * getGuideVideoFile returns the stored file when it exists and otherwise has copyVideoFile write
 * it, so the copy is made only while the file is missing. playVideo sets the path and a full-size
 * layout, then starts playback from the prepared callback.
 */
package com.ixrazo.baselibrary.utils

import android.content.Context
import android.widget.RelativeLayout
import android.widget.VideoView

import com.ixrazo.baselibrary.R

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * 短视频的欢迎页(简介) 将raw中的视频缓存到内部存储 避免重复复制资源
 */
object GuideVideoFileUtils {

    /**
     * File existence under this name is the only cache check, so a new name makes
     * getGuideVideoFile copy the resource again.
     */
    private val VIDEO_GUIDE_NAME = "welcome_video_2020_8_10_1.mp4"


    /***复制视频文件
     * @param mContext
     * *
     * @return*/
    private fun copyVideoFile(mContext: Context): File {
        //目标视频文件
        val guidVideoFile = getVideoFile(mContext)
        // use closes both streams even when the copy fails; on failure the partial file is deleted
        // so the check below fails instead of returning a truncated video.
        try {
            //创建文件用来存储复制的指定视频文件
            getVideoFileOutStream(mContext).use { out ->
            getVideoFileInputStream(mContext).use { guideVideoInputStream ->
            //复制文件代码
            val buffer = ByteArray(1024)
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            do {
                val read = guideVideoInputStream.read(buffer)
                if (read != -1) {
                    out.write(buffer, 0, read)
                } else {
                    break
                }
            } while (true)
            }
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            guidVideoFile.delete()
        } catch (e: IOException) {
            e.printStackTrace()
            guidVideoFile.delete()
        }

        // Reached after success and after a caught failure; a deleted or never-written file
        // becomes a RuntimeException for the caller.
        if (!guidVideoFile.exists()) {
            throw RuntimeException("video file has problem, are you sure you have welcome_video_1.mp4p4 in res/raw folder?")
        }
        return guidVideoFile
    }


    /**
     * 返回本地视频文件
     * @param mContext
     * *
     * @return
     */
    private fun getVideoFile(mContext: Context): File {
        // getFileStreamPath and openFileOutput resolve the same name in the same private
        // directory, so this File is the one the output stream writes.
        return mContext.getFileStreamPath(VIDEO_GUIDE_NAME)
    }

    /**
     * 返回流
     * @param mContext
     * *
     * @return
     */
    private fun getVideoFileInputStream(mContext: Context): InputStream {
        return mContext.resources.openRawResource(R.raw.welcome_video_2020_8_10_1)
    }

    /**
     * 生成本地视频文件流
     * @param mContext
     * *
     * @return
     * *
     * @throws FileNotFoundException
     */
    @Throws(FileNotFoundException::class)
    private fun getVideoFileOutStream(mContext: Context): FileOutputStream {
        return mContext.openFileOutput(VIDEO_GUIDE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * 返回本地视频文件, 不存在时先从raw复制
     * @param mContext
     * *
     * @return
     */
    fun getGuideVideoFile(mContext: Context): File {
        val file = mContext.getFileStreamPath(VIDEO_GUIDE_NAME)
        // Only existence is tested; the file's size or content is never compared with the
        // resource.
        return if (!file.exists()) {
            copyVideoFile(mContext)//复制视频文件
        } else {
            file
        }
    }

    /**
     * 播放视频
     */
    fun playVideo(videoFile: File, videoView: VideoView) {
        //设置视频路径
        videoView.setVideoPath(videoFile.path)
        // These RelativeLayout params replace any params the view already had, and they only take
        // effect if the parent is a RelativeLayout.
        videoView.layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        videoView.setOnPreparedListener { mp ->
            //视频准备完成开始播放视频
            mp.setVolume(0f, 0f)//静音播放
            mp.isLooping = false
            mp.start()
        }
    }

}
