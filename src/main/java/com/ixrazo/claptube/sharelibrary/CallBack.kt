package com.ixrazo.claptube.sharelibrary

/**
 * 分享结果回调
 */
interface CallBack {
    /**
     * 分享结束 [resultCode]特指平台的[resultCode] ，而不是通用的
     */
    fun onShareEnd(platform: Int, resultCode: Int)
}
