/*
 * Groups the game hub's index data; scratcher and special reuse the same list bean type.
 */
package com.ixrazo.challengecenter.data.protocol

import com.zj.provider.service.home.treasure.bean.LuckTimeListBean

/**
 * Only cdnList, webviewApkUrl and national_credentials may be null; the four lists are non-null.
 */
data class GameIndexBean(
    // 滚动消息
    val moments: List<LuckTimeGameMomentsBean>,
    // 指定的刮刮乐游戏
    val scratcher: List<LuckTimeListBean>,
    // 特殊游戏
    val special: List<LuckTimeListBean>,
    // 轮播图
    val banners: List<LuckTimeBannerBean>,
    // cdn 地址列表
    val cdnList: List<String>?,
    // webview apk 下载地址
    val webviewApkUrl: WebviewApkUrl?,

    val national_credentials: String?
)
