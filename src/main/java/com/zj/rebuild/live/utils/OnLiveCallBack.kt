package com.zj.rebuild.live.utils

/**
 * Live间回调
 */

interface OnLiveCallBack {
    /**
     * 网络质量监听
     */
    fun onNetworkQuality(txQuality: Int, rxQuality: Int)

    /**
     * 直播数据监听
     */
    fun onStatsListener(stats: Int)

    /**
     * 错误监听
     */
    fun onErrorListener(code: Int)
}
