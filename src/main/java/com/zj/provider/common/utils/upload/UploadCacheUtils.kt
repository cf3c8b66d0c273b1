/*
 * Keeps uploaded video records in memory by sourceId and fills them into list items fetched later.
 * saveUploadCacheData stores or replaces an entry. getMergedList looks up each item's sourceId,
 * overwrites that item's fields, then returns a copy sorted newest first. The map is shared
 * through the singleton, so saving and merging may run on different threads.
 */
package com.zj.provider.common.utils.upload

import com.zj.provider.service.home.feed.beans.VideoSource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * 按 sourceId 缓存已提交上传的视频数据，并将缓存内容合并到列表数据中
 */
object UploadCacheUtils {

    /**
     * Entries are only added or replaced; saving the same sourceId twice keeps the later one.
     */
    private val caches = ConcurrentHashMap<String, VideoSource>()

    /**
     * Mutates and returns re. Cached avatar, name and duration win; for the other fields a
     * non-empty list value wins.
     */
    private fun changeData(re: VideoSource, cached: VideoSource): VideoSource {
        val digitalNumber = arrayOf(cached.width ?: 0, cached.height ?: 0)
        try {
            re.authorAvatar = firstNonEmpty(cached.authorAvatar, re.authorAvatar.orEmpty())
            re.authorName = firstNonEmpty(cached.authorName, re.authorName.orEmpty())
            re.duration = cached.duration

            // Keeps a positive list width, else uses the cached one. For example, list width 0 and
            // cached 720 gives 720, and both null gives 0.
            re.width = if ((re.width ?: 0) > 0) re.width else digitalNumber[0]
            re.height = if ((re.height ?: 0) > 0) re.height else digitalNumber[1]
            re.sourceId = firstNonEmpty(re.sourceId, cached.sourceId)
            re.imgPreviewRemoteStorageUrl =
                firstNonEmpty(re.imgPreviewRemoteStorageUrl, cached.imgPreviewRemoteStorageUrl.orEmpty())
            re.videoRemoteStorageUrl =
                firstNonEmpty(re.videoRemoteStorageUrl, cached.videoRemoteStorageUrl.orEmpty())

            re.videoTitle = firstNonEmpty(re.videoTitle, cached.videoTitle)
            // Stamps the merge time. This pattern's text order matches time order, which the
            // descending sort relies on.
            re.createTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return re
    }

    /** preferred 为空时取 fallback，两者都为 null 时取 default */
    private fun firstNonEmpty(preferred: String?, fallback: String?, default: String = ""): String =
        (if (preferred.isNullOrEmpty()) fallback else preferred) ?: default

    fun getMergedList(lst: List<VideoSource>?): List<VideoSource> {
        if (lst.isNullOrEmpty()) return emptyList()
        // Items are changed in place, so the caller's own objects also hold the merged values.
        lst.forEach {
            val data = caches[it.sourceId]
            if (data != null) {
                changeData(it, data)
            }
        }
        // Returns a new list and leaves the input order unchanged.
        return lst.sortedByDescending { it.createTime }
    }

    fun saveUploadCacheData(data: VideoSource) {
        caches[data.sourceId] = data
    }
}
