/*
 * Stores lists of VideoSource as JSON text in files handled by LogCollectionUtils.Config, one
 * config per CacheFolder constant. Each public call first runs checkAndInit on the config. A read
 * takes logFileText and parses it; a write serializes the list and passes it to writeToFile. The
 * filename-based methods share INS_GROUP_HOT_CACHE's config and overwrite its fileSuffix first, so
 * the last suffix set stays in place for later calls on that folder.
 */
package com.zj.provider.common.utils

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.common.BaseApplication
import com.zj.log.LogCollectionUtils
import com.zj.provider.service.home.feed.beans.VideoSource

object CacheUtils {

    /**
     * Each constant owns one anonymous CacheConfigs instance, so fileSuffix and isInit are per
     * constant and shared by every caller.
     */
    enum class CacheFolder(internal val logs: CacheConfigs) {
        HOME_FEED_CACHE(
            object : CacheConfigs() {
                // The lambda reads fileSuffix when invoked, not when the constant is built, so
                // later suffix changes are visible through it.
                override val fileName: () -> String
                    get() = { fileSuffix }

                override val subPath: () -> String
                    get() = { "cached" }

                override fun removeAble(): Boolean = false
                override var isInit: Boolean = false

                override var fileSuffix: String = "home_feeds"
                    set(value) {
                        // Every dot is removed, e.g. "group.v1" is stored as "groupv1".
                        field = value.replace(".", "")
                    }
            }
        ),
        INS_GROUP_HOT_CACHE(
            object : CacheConfigs() {
                override val fileName: () -> String
                    get() = { fileSuffix }

                override val subPath: () -> String
                    get() = { "cached" }

                override fun removeAble(): Boolean = false
                override var isInit: Boolean = false

                override var fileSuffix: String = "non_group_name_cache"
                    set(value) {
                        field = value.replace(".", "")
                    }
            }
        )
    }

    abstract class CacheConfigs : LogCollectionUtils.Config() {
        abstract var fileSuffix: String
        abstract var isInit: Boolean
    }

    /**
     * init runs whenever isInit is false; nothing in this object sets isInit to true.
     */
    private fun checkAndInit(config: CacheConfigs) {
        if (!config.isInit) {
            config.init(BaseApplication.context, "ElvaRix-Cache", false, { true }, 0L)
        }
    }

    /**
     * A null list, an empty list and a serialization failure all produce "".
     */
    private fun getCacheStr(lst: List<VideoSource>?): String {
        return if (lst.isNullOrEmpty()) {
            ""
        } else {
            try {
                JSON.toJSONString(lst)
            } catch (e: Exception) {
                ""
            }
        }
    }

    /**
     * 字符串转[VideoSource]
     */
    private fun toVideoSourceArray(text: String?, configs: CacheConfigs): List<VideoSource> {
        return try {
            when {
                text.isNullOrEmpty() -> mutableListOf()
                else -> JSON.parseArray(text, VideoSource::class.java)
            }
        } catch (e: Exception) {
            // Unparseable text clears the file it was read from by writing an empty string over it.
            configs.writeToFile(getCacheStr(null), false)
            mutableListOf()
        }
    }

    fun getCache(folder: CacheFolder): List<VideoSource>? {
        val configs = folder.logs
        checkAndInit(configs)
        val logFileText = configs.logFileText
        return toVideoSourceArray(logFileText, configs)
    }

    /**
     * An empty name returns an empty list and leaves the shared config untouched.
     */
    fun getCacheWithFileName(fileName: String): List<VideoSource>? {
        return if (fileName.isEmpty()) {
            mutableListOf()
        } else {
            val configs = CacheFolder.INS_GROUP_HOT_CACHE.logs
            configs.fileSuffix = fileName
            checkAndInit(configs)
            val logFileText = configs.logFileText
            toVideoSourceArray(logFileText, configs)
        }
    }

    fun updateCache(folder: CacheFolder, cache: List<VideoSource>?) {
        val configs = folder.logs
        checkAndInit(configs)
        configs.writeToFile(getCacheStr(cache), false)
    }

    /**
     * Unlike the reader, an empty fileName is not rejected and is assigned as the suffix.
     */
    fun updateInsCacheWithFileName(fileName: String, cache: List<VideoSource>?) {
        val configs = CacheFolder.INS_GROUP_HOT_CACHE.logs
        configs.fileSuffix = fileName
        checkAndInit(configs)
        configs.writeToFile(getCacheStr(cache), false)
    }
}
