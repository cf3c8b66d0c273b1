/*
 * Turns player user-action codes into analytics events. SensorUtils player events fire when a
 * PlayerInfoBean is supplied, and NewVersionStatisticsUtils counters fire when the form is
 * "video". The shorter onEvent overloads forward to the six-argument one with speed 0 and a null
 * info, so calls through them can only fire the form-based counters. Codes that the when does not
 * match do nothing.
 */
package com.ixrazo.provider.widgets

import cn.jzvd.JZUserActionStd

import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.getPageTitle

class CcPlayerUserAction:JZUserActionStd{
    override fun onEvent(type: Int, url: Any?, screen: Int, form: String, speed: Float) {
        onEvent(type, url, screen, form, 0f,null)
    }
    override fun onEvent(
        type: Int,
        url: Any?,
        screen: Int,
        form: String,
        speed: Float,
        info: PlayerInfoBean?
    ) {
        // Every SensorUtils event needs a non-null info and uses form.getPageTitle() as the page
        // title; codes 2 and 5 send only the element name.
        when(type){
            2->{//再次播放
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_finish_replay", pageTitle = form.getPageTitle(), info = info)
                }
            }
            3->{//暂停
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_play","pause", form.getPageTitle(), info)
                }
            }
            4->{//继续播放
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_play","play", form.getPageTitle(), info)
                }
            }
            5->{//加速
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_speed", pageTitle = form.getPageTitle(), info = info)
                }

            }
            7->{//全屏
                if (form=="video"){
                    NewVersionStatisticsUtils.videos_fullscreen_click()
                }
            }
            // Code 13 records the speed value as text, so 1.5 becomes "1.5", and also counts a
            // click for the video form.
            13->{//速度播放
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_play_mul","$speed", form.getPageTitle(), info)
                }
                if (form=="video"){
                    NewVersionStatisticsUtils.videos_speed_click()
                }
            }
            // Codes 14 and 15 share the same voice counter and differ only in the quiet or
            // no_quiet value sent to SensorUtils.
            14->{//静音
                if (form=="video"){
                    NewVersionStatisticsUtils.videos_voice_click()
                }
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_voice","quiet", form.getPageTitle(), info)
                }
            }
            15->{//取消静音
                if (form=="video"){
                    NewVersionStatisticsUtils.videos_voice_click()
                }
                if (info!=null){
                    SensorUtils.addElementClickPlayerEvent("video_voice","no_quiet", form.getPageTitle(), info)
                }
            }

        }
    }
    override fun onEvent(type: Int, url: Any?, screen: Int, form: String) {
        onEvent(type, url, screen, form, 0f)
    }

}
