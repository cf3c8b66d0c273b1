/*
 * Keeps backend base addresses as compile-time constants in two sets, DebugUrl and ReleaseUrl,
 * each inside a companion so callers write DebugUrl.core_url. Both sets hold equal values for
 * every key, declared in a different order. Because they are const val, the strings are inlined
 * into calling code, so a changed value only takes effect where callers are recompiled.
 */
package com.ixrazo.baselibrary.common

object AppAmbientPatternConfig {

    /** Debug配置 */
    class DebugUrl {
        /**
         * Only core_url, new_feed_url and cdn_url end with a slash, luckMan ends in a /#/ route
         * prefix and grpc_url has no scheme, so callers joining paths must account for each form.
         */
        companion object {

            /** 核心 */
            const val core_url = "https://core.backend.example/"

            /** API */
            const val api_url = "https://api.backend.example"

            /** 文件 */
            const val file_url = "https://website.backend.example"

            /** cpv视频 */
            const val cpv_down_url = "https://cpv.backend.example"

            /** UGC视频 */
            const val ugc_down_url = "https://ugc.backend.example"

            /** H5 */
            const val h5_url = "https://h5.backend.example"

            /** 游戏 */
            const val game_url = "https://game.backend.example"

            /** IM */
            const val im_url = "https://im.backend.example"

            /** 直播 */
            const val live_url = "https://im.backend.example"

            /** gRPC */
            const val grpc_url = "grpc.backend.example"

            /** 信息流 */
            const val feed_url = "https://feeds.backend.example"

            /** 新信息流 */
            const val new_feed_url = "https://newfeeds.backend.example/"

            /** CDN */
            const val cdn_url = "https://game.cdn-host.example/"

            /** gain */
            const val luckMan = "https://gain.backend.example/#/"
        }
    }

    /** Release配置 */
    class ReleaseUrl {
        /**
         * Same fourteen keys as DebugUrl, with h5_url declared after grpc_url; live_url shares
         * im_url's value here as in DebugUrl.
         */
        companion object {

            /** 核心 */
            const val core_url = "https://core.backend.example/"

            /** API */
            const val api_url = "https://api.backend.example"

            /** 文件 */
            const val file_url = "https://website.backend.example"

            /** cpv视频 */
            const val cpv_down_url = "https://cpv.backend.example"

            /** UGC视频 */
            const val ugc_down_url = "https://ugc.backend.example"

            /** 游戏 */
            const val game_url = "https://game.backend.example"

            /** IM */
            const val im_url = "https://im.backend.example"

            /** 直播 */
            const val live_url = "https://im.backend.example"

            /** gRPC */
            const val grpc_url = "grpc.backend.example"

            /** H5 */
            const val h5_url = "https://h5.backend.example"

            /** 信息流 */
            const val feed_url = "https://feeds.backend.example"

            /** 新信息流 */
            const val new_feed_url = "https://newfeeds.backend.example/"

            /** CDN */
            const val cdn_url = "https://game.cdn-host.example/"

            /** gain */
            const val luckMan = "https://gain.backend.example/#/"
        }
    }
}
