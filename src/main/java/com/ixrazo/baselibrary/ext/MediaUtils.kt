/*
 * Reads a video's height, width and duration from a local file or path into a map. Returns null on
 * any failure.
 */
package com.ixrazo.baselibrary.ext

import android.media.MediaMetadataRetriever

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

object MediaUtils {
    fun getVideoInfo(path:String): Map<String,Any>?{//视频本地路径获取信息
        var inputStream: FileInputStream? = null
        val retriever = MediaMetadataRetriever()
        val map: HashMap<String,Any>?
        try {
            val file = File(path)
            // If no regular file exists at the path, the path string goes straight to the
            // retriever. Otherwise an opened stream's file descriptor is used.
            if (!file.exists() || file.isDirectory)
            //判断本地路径是否存在
                retriever.setDataSource(path)
            else {
                inputStream = FileInputStream(file.absolutePath)
                //String 路径-->输入流
                retriever.setDataSource(inputStream.fd)
            }
            val height =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)//高度
            val width =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)//宽度
            val duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            //时长
            map = HashMap()
            // The map values are the strings returned by the retriever, not numbers, and may be
            // null when the metadata key is absent. Duration is in milliseconds.
            map["height"] = height
            map["width"] = width
            map["duration"] = duration
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } catch (e: RuntimeException) {
            e.printStackTrace()
            return null
        }finally {
            // This runs on the early null returns too, so the retriever and stream are freed on
            // every path.
            retriever.release()
            inputStream?.close()
        }
        return map
    }
}
