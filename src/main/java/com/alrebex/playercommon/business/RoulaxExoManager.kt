/*
 * Lazily builds and holds one shared media cache, HTTP source factory, cache-backed source factory
 * and download manager, all rooted in one directory. Playback and downloads both read through the
 * same SimpleCache, so data a download stores is what playback later finds and what isCached
 * checks. Each getter creates its object on the first call and reuses it afterwards, and the
 * Context passed is only used during that first call. Either download getter may be called first,
 * because both run initDownloader.
 */
package com.alrebex.playercommon.business

import android.content.Context
import com.alrebex.playercommon.exoplayer2.offline.DownloadManager
import com.alrebex.playercommon.exoplayer2.offline.ProgressiveDownloadAction
import com.alrebex.playercommon.exoplayer2.upstream.DefaultDataSourceFactory
import com.alrebex.playercommon.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.alrebex.playercommon.exoplayer2.upstream.cache.Cache
import com.alrebex.playercommon.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.alrebex.playercommon.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.alrebex.playercommon.exoplayer2.upstream.cache.SimpleCache
import com.alrebex.playercommon.exoplayer2.util.Util
import java.io.File

object RoulaxExoManager {
    /**
     * 50 MiB (52,428,800 bytes); once the cache grows past this, the evictor drops the least
     * recently used spans.
     */
    private const val MAX_LRU_SIZE: Long = 50 * 1024 * 1024
    private const val DIR_CACHE: String = "cache"
    private const val DIR_EXO: String = "roulax_exo"
    private const val DIR_ACTION: String = "actions"

    private var httpDataSourceFactory: DefaultHttpDataSourceFactory? = null
    private var cache: Cache? = null
    private var dir: File? = null

    private var downloadManager: DownloadManager? = null
    private var downloadTracker: DownloadTracker? = null
    private var cacheDataSourceFactory: CacheDataSourceFactory? = null

    /**
     * Reads go to the shared cache first and, on a miss, to the default source, which hands
     * network URLs to the shared HTTP factory.
     */
    fun getCacheDataSourceFactory(context: Context): CacheDataSourceFactory {
        if (cacheDataSourceFactory == null) {
            cacheDataSourceFactory = CacheDataSourceFactory(
                getDownloadCache(context),
                DefaultDataSourceFactory(
                    context,
                    null,
                    getHttpDataSourceFactory(context)
                )
            )
        }
        return cacheDataSourceFactory!!
    }

    fun getDownloadManager(context: Context): DownloadManager {
        initDownloader(context)
        return downloadManager!!
    }

    fun getDownloadTracker(context: Context): DownloadTracker {
        initDownloader(context)
        return downloadTracker!!
    }

    fun isCached(context: Context, url: String): Boolean {
        // True only when the exact URL string is a key of the shared cache.
        return getDownloadCache(context).keys.contains(url)
    }

    private fun getDir(context: Context): File {
        if (dir == null) {
            // Prefers app-specific external storage, since getExternalFilesDir returns null when
            // that storage is unavailable; in that case internal storage is used instead.
            dir = context.getExternalFilesDir(DIR_EXO)
            if (dir == null) {
                dir = File(context.filesDir, DIR_EXO)
            }
        }
        return dir!!
    }

    private fun getDownloadCache(context: Context): Cache {
        if (cache == null) {
            cache = SimpleCache(
                File(getDir(context), DIR_CACHE),
                LeastRecentlyUsedCacheEvictor(MAX_LRU_SIZE)
            )
        }
        return cache!!
    }

    private fun getHttpDataSourceFactory(context: Context): DefaultHttpDataSourceFactory {
        if (httpDataSourceFactory == null) {
            httpDataSourceFactory =
                DefaultHttpDataSourceFactory(Util.getUserAgent(context, "Roulax"))
        }
        return httpDataSourceFactory!!
    }

    private fun initDownloader(context: Context) {
        if (downloadManager == null) {
            // The tracker is stored and registered as a listener before the manager is returned,
            // so getDownloadTracker hands out the instance that receives this manager's events.
            val tracker = DownloadTracker()
            downloadTracker = tracker
            downloadManager = DownloadManager(
                getDownloadCache(context),
                getCacheDataSourceFactory(context),
                File(getDir(context), DIR_ACTION),
                ProgressiveDownloadAction.DESERIALIZER
            ).also {
                it.addListener(tracker)
            }
        }
    }
}
