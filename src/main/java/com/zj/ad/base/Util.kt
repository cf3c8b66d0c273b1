package com.zj.ad.base

import android.util.Log
import com.zj.ad.interfaces.ADListener
import com.zj.ad.interfaces.GaidListener
import com.zj.ad.interfaces.NativeAdListener
import com.zj.ad.interfaces.OkspinAdListener

/**
 * -----------------------------------------------------------------
 * |  Function              Description                            |
 * |-----------------------------------------------------------------
 * |  addADListener         添加广告对象                          |
 * |  removeADListener      移除广告统计对象                        |
 * |  getGaidListener       获取广告标识对象   GA Ad Identifier       |
 * |  setGaidListener       设置广告标识对象 GA Ad Identifier      |
 * |  setOnGaidCallBack       设置广告标识对象 GA Ad Identifier      |
 * |  setOnLogCallBack       设置日志回调对象                        |
 */
object Util {
    private var gaidListener : GaidListener? = null
    private var logCallBack: ((message: String) -> Unit)? = null

    /**
     * Keyed by hashCode, so two distinct listeners with equal hash codes share one slot.
     */
    private val adListeners = mutableMapOf<Int, ADListener>()
    private val nativeAdListeners = mutableMapOf<Int, NativeAdListener>()
    private val okSpinListeners = mutableMapOf<Int, OkspinAdListener>()

    fun setOnLogCallBack(logCallBack: (message: String) -> Unit) {
        this.logCallBack = logCallBack
    }

    /// 添加广告处理对象
    fun addADListener(adListener: ADListener) {
        // Adding a listener whose hash code is already present keeps the first one and ignores
        // this one.
        if (!adListeners.containsKey(adListener.hashCode())) {
            adListeners[adListener.hashCode()] = adListener
        }
    }

    /// 添加广告处理对象
    fun addNativeADListener(adListener: NativeAdListener) {
        if (!nativeAdListeners.containsKey(adListener.hashCode())) {
            nativeAdListeners[adListener.hashCode()] = adListener
        }
    }

    /// 获取广告标识对象
    /// GA Ad Identifier  google advertising ID
    fun getGaidListener() : GaidListener? = gaidListener

    /// 设置广告标识对象
    /// GA Ad Identifier  google advertising ID
    fun setOnGaidCallBack(gaidListener: GaidListener?) {
        // Same effect as setGaidListener; passing null clears the listener.
        this.gaidListener = gaidListener
    }

    /// 设置广告标识对象
    /// GA Ad Identifier  google advertising ID
    fun setGaidListener(gaidListener: GaidListener?) {
        this.gaidListener = gaidListener
    }

    /// 移除广告数据统计处理对象
    fun removeADListener(adListener: ADListener) {
        // Removes whichever listener holds this hash code, even if it is a different instance.
        adListeners.remove(adListener.hashCode())
    }

    /// 移除广告数据统计处理对象
    fun removeNativeADListener(adListener: NativeAdListener) {
        nativeAdListeners.remove(adListener.hashCode())
    }

    /**
     * Return values of r are discarded, so r is run for its side effects only.
     */
    internal fun <T> runWithListeners(r: ADListener.() -> T) {
        // r must not add or remove listeners, because the map's values are being iterated.
        for (adListener in adListeners.values) {
            r(adListener)
        }
    }

    internal fun <T> runWithNativeListeners(r: (NativeAdListener) -> T) {
        for (adListener in nativeAdListeners.values) {
            r(adListener)
        }
    }

    internal fun runWithOkSpineListeners(r: OkspinAdListener.() -> Unit) {
        for (adListener in okSpinListeners.values) {
            r(adListener)
        }
    }

    // Falls back to Logcat when no log callback is set
    internal fun log(s: String) {
        logCallBack?.invoke(s) ?: Log.e("-----> ", s)
    }
}
