/*
 * Stores the live streaming settings as a JSON string through LoginUtils and reads them back.
 */
package com.zj.rebuild.live.utils

import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.live.beans.LiveStreamingSettingBean

/**
 * Sharedpreference保存数据
 */

class LiveSPreferenceUtils {
    companion object {

        /**
         * 视频设置（直播间）
         */
        fun getStreamingSetting(): LiveStreamingSettingBean {
            // Any parse exception yields a new default LiveStreamingSettingBean instead of
            // propagating.
            return try {
                JSON.parseObject(
                    LoginUtils.getLiveStreamingSetting(),
                    LiveStreamingSettingBean::class.java
                )
            } catch (e: Exception) {
                LiveStreamingSettingBean()
            }
        }

        fun saveStreamingSetting(liveStreamingSettingBean: LiveStreamingSettingBean?) {
            // A null bean stores an empty string. Any other bean is serialised with fastjson, the
            // same library getStreamingSetting uses to parse.
            LoginUtils.setLiveStreamingSetting(
                if (liveStreamingSettingBean == null) "" else JSON.toJSONString(
                    liveStreamingSettingBean
                )
            )
        }
    }
}
