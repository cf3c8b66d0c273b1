/*
 * Keeps a shared pool of Sonic-backed web views, each marked FREE or WORKING in a concurrent map.
 * Its first use sets up the Sonic engine if needed and fills the pool with three FREE views.
 * getWebView and getWebViewWithHtml claim a FREE view, or build a new WORKING one, then start
 * loading into it. clear returns a view to the pool, and every status change runs under one lock.
 */
package com.alrebex.adlibrary.web

import android.annotation.SuppressLint
import com.alrebex.RContext
import com.alrebex.adlibrary.web.engine.SonicRuntimeImpl
import com.alrebex.adlibrary.web.webview.RBaseWebView
import com.alrebex.adlibrary.web.webview.sonic.RSonicWebView
import com.alrebex.rcommonlib.sonic.sdk.SonicConfig
import com.alrebex.rcommonlib.sonic.sdk.SonicEngine
import java.util.concurrent.ConcurrentHashMap

/**
 * 该类作用： WebView对象池
 *
 */
@SuppressLint("StaticFieldLeak")
internal object RWebViewManager {

    const val CACHE_NUM = 3

    enum class PoolStatus {
        FREE,
        WORKING
    }

    private val lock = Any()
    private val cachePool = ConcurrentHashMap<RBaseWebView, PoolStatus>()
    val mWebViewCachePool: ConcurrentHashMap<RBaseWebView, PoolStatus>
        get() {
            return cachePool
        }

    init {
        // The engine is created only when getInstance is not yet allowed, so an engine set up
        // elsewhere is reused.
        if (SonicEngine.isGetInstanceAllowed().not()) {
            SonicEngine.createInstance(
                SonicRuntimeImpl(RContext.getInstance().context),
                SonicConfig.Builder().build()
            )
        }
        for (index in 0 until 3) {
            createWebView(PoolStatus.FREE)
        }
    }

    private fun obtainWebView(): RBaseWebView {
        synchronized(lock) {
            for (item in cachePool) {
                if (item.value == PoolStatus.FREE) {
                    cachePool[item.key] = PoolStatus.WORKING
                    return item.key
                }
            }
            // With no FREE view, a new one is built already marked WORKING, so the pool can grow
            // beyond three.
            return createWebView(PoolStatus.WORKING)
        }
    }

    fun clear(pWebView: RBaseWebView) {
        synchronized(lock) {
            // Views past the base three are dropped: with four in the pool, the returned view is
            // released and removed, leaving three; otherwise it is released and marked FREE for
            // the next caller.
            if (cachePool.size > 3) {
                cachePool.remove(pWebView)
                pWebView.release()
            } else {
                pWebView.release()
                cachePool[pWebView] = PoolStatus.FREE
            }
        }
    }

    fun getWebView(pUrl: String): RBaseWebView {
        return obtainWebView().apply { preload(pUrl) }
    }

    fun getWebViewWithHtml(pHtml: String): RBaseWebView {
        return obtainWebView().apply { loadHtml(pHtml) }
    }

    private fun createWebView(pStatus: PoolStatus): RBaseWebView {
        val item = RSonicWebView(RContext.getInstance().context)
        cachePool[item] = pStatus
        return item
    }
}
