/*
 * Keeps a JSON list of recently uploaded clips in the login store and merges it into clip lists
 * from the server. saveUploadedList appends an entry after an upload response, and deleteFormCache
 * removes entries that match a predicate. getMergedList splits the server list by whether each id
 * is cached, adds cached entries the server list lacks, and fills gaps in matching server items
 * from the cache. It then drops cache entries whose server item has a preview URL, saves the cache
 * back and sorts by createTime descending. Each public call rereads and rewrites the whole cached
 * string.
 */
package com.ixrazo.baselibrary.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.baselibrary.data.protocol.UpLoadVideoBean
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

object UploadCacheUtils {


    /**
     * Author fields prefer the cached non-empty value, while URL and title fields keep re's
     * non-empty value and otherwise take the cached one. Duration converts milliseconds to
     * seconds, so 2500 becomes 2.5, and createTime is set to now. Any exception, such as a pixel
     * without "x", is printed and re is returned partly filled.
     */
    private fun changeData(re: DailyClipsBeanEntity, cached: DailyClipsBeanEntity): DailyClipsBeanEntity {
        val re1 = re
        try {
            re1.authorAvatar = cached.headpic.or(re1.authorAvatar ?: "")
            re1.authorName = cached.username.or(re1.authorName ?: "")
            re1.duration = cached.video_time * 1.0 / 1000
            // 宽高缺失时从 pixel（"宽x高"）中解析
            val pixelArray = cached.pixel.split("x")
            // For example, pixel "1080x1920" with width 0 and height 0 gives width 1080 and height
            // 1920.
            re1.width = if (re1.width > 0) re1.width else pixelArray[0].toInt()
            re1.height = if (re1.height > 0) re1.height else pixelArray[1].toInt()
            re1.id = re1.id ?: cached.sourceId.toString()
            re1.imgPreviewRemoteStorageUrl = re1.imgPreviewRemoteStorageUrl.or(cached.url_cover ?: "")
            re1.videoRemoteStorageUrl = re1.videoRemoteStorageUrl.or(cached.url_video ?: "")
            re1.videoTitle = re1.videoTitle.or(cached.subject)
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentDateTime = sdf.format(Date())
            re1.createTime = currentDateTime
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return re1
    }



    /**
     * Returns null when the stored string is empty, so no cache and an empty list look the same to
     * callers.
     */
    private fun getUploadedList(): MutableList<DailyClipsBeanEntity>? {
        val str = LoginUtils.getUploadedVideoCache()
        if (str.isEmpty()) {
            return null
        }
        return Gson().fromJson(str, object : TypeToken<MutableList<DailyClipsBeanEntity>>() {}.type)
    }

    /**
     * A null or empty list is stored as "", which getUploadedList reads back as null.
     */
    private fun setUploadedList(lst: MutableList<DailyClipsBeanEntity>?) {
        if (lst == null || lst.isEmpty()) {
            LoginUtils.setUploadedVideoCache("")
        } else {
            val str = Gson().toJson(lst)
            LoginUtils.setUploadedVideoCache(str)
        }
    }

    /// 从缓存中删除
    fun deleteFormCache(operation: (DailyClipsBeanEntity) -> Boolean) {
        val localList = getUploadedList()
        // When nothing is cached, nothing is removed and "" is written back.
        localList?.removeAll(operation)

        setUploadedList(localList)
    }

    ///按照权重把缓存列表加入
    fun getMergedList(lst: List<DailyClipsBeanEntity>): List<DailyClipsBeanEntity> {
        val d = HashMap<Int, MutableList<DailyClipsBeanEntity>>()
        var categorizedList: MutableList<DailyClipsBeanEntity>

        // Category 1 holds items whose id matches a cached sourceId, and category 2 holds the
        // rest. containTo reparses the cache for every item.
        for (value in lst) {
            val id = value.id
            val category = if (containTo(id)) 1 else 2
            if (d.containsKey(category)) {
                categorizedList = d[category]!!
            } else {
                categorizedList = mutableListOf()
                d[category] = categorizedList
            }
            categorizedList.add(value)
        }

        val rmAlreadyUploadedCloud = d[1]
        var otherList = d[2] ?: mutableListOf()

        val localCache = UploadCacheUtils.getUploadedList()

        // 把已经上传完成但未刷新的数据刷入列表中
        if (localCache != null) {
            // 记录上传完但列表没出来的视频
            val uploadedButInvisibleVideos = ArrayList<DailyClipsBeanEntity>()

            // Cached entries with no matching category-1 item become fresh entities via
            // changeData, so they show before the server lists them.
            for (item in localCache) {
                val rmAlreadyUploaded = rmAlreadyUploadedCloud?.find { it.id == item.sourceId }
                if (rmAlreadyUploaded == null) {
                    uploadedButInvisibleVideos.add(item)
                }
            }

            val needInsert = mutableListOf<DailyClipsBeanEntity>()
            for (item in uploadedButInvisibleVideos) {
                needInsert.add(UploadCacheUtils.changeData(DailyClipsBeanEntity(), item))
            }

            otherList.addAll(needInsert)
        }

        // 更新已经上传的视频
        if (!rmAlreadyUploadedCloud.isNullOrEmpty()) {
            for (item in rmAlreadyUploadedCloud) {
                val cachedItem = localCache?.find { it.sourceId == item.id }
                if (cachedItem == null) {
                    otherList.add(item)
                    continue
                }

                // An item with a preview URL counts as finished, so its cache entry is dropped.
                // Otherwise the item is completed from the cache and the entry is kept.
                var vdTempPwc = item
                if (item.imgPreviewRemoteStorageUrl != null) {
                    localCache?.remove(cachedItem)
                } else {
                    // 如果imgPreviewRemoteStorageUrl为空 表示还没上传成功
                    try {
                        vdTempPwc = UploadCacheUtils.changeData(item, cachedItem)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                otherList.add(vdTempPwc)
            }
        }

        // 保存下最近几次上传的本地列表
        setUploadedList(localCache)


        // createTime is compared as a string, and the "yyyy-MM-dd HH:mm:ss" form set by changeData
        // sorts in time order this way.
        return otherList.sortedByDescending { it.createTime } // 这里按照上传时间来
    }

    /// 判断是本地视频列表是否已经上传到云端成功
    private fun containTo(s: String?): Boolean {
        // Returns false when nothing is cached, and entries with a null sourceId are skipped.
        val lst = getUploadedList() ?: return false

        for (item in lst) {
            if ((item.sourceId ?: continue) == s) return true
        }

        return false
    }

    ///上传成功之后保存到列表
    fun saveUploadedList(response: String, bean: UpLoadVideoBean?) {
        val videoBeanResponse = Gson().fromJson(response, Map::class.java)
        val vdmap = videoBeanResponse["id"]

        val re = DailyClipsBeanEntity()
        re.ptype = 4
        re.subject = bean?.videoTitle
        // originPath is preferred over videoPath, and the chosen path fills the video, cover and
        // both remote URL fields.
        val videoPath = bean?.originPath ?: bean?.videoPath ?: ""
        re.url_video = videoPath
        re.url_cover = videoPath
        re.pixel = bean?.videoPixel
        re.video_time = bean?.videoDuration ?: 0L
        re.viewnum = 0
        re.status = -1
        re.imgPreviewRemoteStorageUrl = videoPath
        re.videoRemoteStorageUrl = videoPath
        re.shareNum = 0
        re.share = 0

        re.sourceId = if (vdmap is Number) vdmap.toLong().toString() else vdmap.toString()
        re.userid = LoginUtils.getUserid()

        val nickname = LoginUtils.getNickname()
        re.username = if (TextUtils.isEmpty(nickname)) LoginUtils.getUsername() else nickname
        re.privacy = 1
        re.headpic = LoginUtils.getHeadpic()
        re.upload_time = System.currentTimeMillis()

        // 缓存到本地
        val lst = getUploadedList() ?: mutableListOf()

        // Entries are appended without deduplication, so saving the same response twice stores two
        // entries.
        lst.add(re)
        setUploadedList(lst)
    }


}
