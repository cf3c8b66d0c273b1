/*
 * Keeps per-unit request counts in the database with a bounded in-memory cache in front; reads
 * fill the cache, refreshRequestTimes writes and then caches the DAO's new value, and
 * incrementRequestTimes clears the cache once a day boundary has passed.
 */
package com.alrebex.cache.database.repository

import com.alrebex.cache.BoundedCache
import com.alrebex.cache.database.db.CacheDatabase
import com.alrebex.cache.database.dao.RequestTimesDao
import java.util.Calendar

object RequestTimesRepository {

    private val dao: RequestTimesDao = CacheDatabase.getInstance().requestTimesDao()

    private val cache = BoundedCache<String, Int>(7)
    /**
     * Zero means incrementRequestTimes has never run, so the first call clears nothing.
     */
    private var lastResetTime: Long = 0

    /**
     * Milliseconds are not set, so the result keeps the current millisecond, for example
     * 23:59:59.417.
     */
    private fun getEndOfDayMillis(): Long {
        val calendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        return calendar.timeInMillis
    }

    /**
     * 返回当前请求次数加 1 的值，同时更新最后重置时间
     */
    fun incrementRequestTimes(unitId: String): Int {
        // 如果超过午夜，清理所有缓存
        if (lastResetTime != 0L && System.currentTimeMillis() > lastResetTime) {
            cache.clear()
        }
        // Nothing is written here: with a cached 3 this returns 4, and the store still holds 3
        // until refreshRequestTimes runs.
        val currentTimes = getRequestTimes(unitId)
        val newTimes = currentTimes + 1
        lastResetTime = getEndOfDayMillis()
        return newTimes
    }

    /**
     * 更新数据库中的请求次数,同时更新内存缓存
     */
    fun refreshRequestTimes(unitId: String) {
        val newTimes = dao.updateRequestTimes(unitId)
        cache[unitId] = newTimes
    }

    /**
     * 获取请求次数
     */
    fun getRequestTimes(unitId: String): Int {
        return cache[unitId] ?: dao.getRequestTimes(unitId).also {
            cache[unitId] = it
        }
    }
}
