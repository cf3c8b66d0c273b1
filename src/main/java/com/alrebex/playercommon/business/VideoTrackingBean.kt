/*
 * Parses tracking URLs for a video's close, load and playback-progress events from JSON, then
 * fires them through TrackUtil as playback reports them. Close and load URLs are tracked again on
 * every call. Each progress URL is removed after it fires, so it fires at most once.
 */
package com.alrebex.playercommon.business

import com.alrebex.rcommonlib.utils.RXLogUtil
import com.alrebex.utils.TrackUtil
import org.json.JSONException
import org.json.JSONObject

internal class VideoTrackingBean {
    private val videoClose = mutableListOf<String>()
    private val videoLoaded = mutableListOf<String>()
    private var playPercent = mutableListOf<VideoProgress>()

    companion object {
        fun fromJson(json: String): VideoTrackingBean {
            val bean = VideoTrackingBean()
            // A JSONException ends parsing early, and the bean keeps whatever lists were already
            // filled; a missing key leaves its list empty.
            try {
                val obj = JSONObject(json)
                val videoClose = obj.optJSONArray("video_close")
                if (videoClose != null) {
                    val sz = videoClose.length()
                    for (idx in 0..<sz) {
                        bean.videoClose.add(videoClose.getString(idx))
                    }
                }
                val videoLoaded = obj.optJSONArray("video_loaded")
                if (videoLoaded != null) {
                    val sz = videoLoaded.length()
                    for (idx in 0..<sz) {
                        bean.videoLoaded.add(videoLoaded.getString(idx))
                    }
                }
                val playPercent = obj.optJSONArray("play_percentage")
                if (playPercent != null) {
                    val sz = playPercent.length()
                    for (idx in 0..<sz) {
                        val item = playPercent.optJSONObject(idx)
                        bean.playPercent.add(VideoProgress(item.optInt("rate"), item.optString("url")))
                        // Re-sorting after each add leaves the list ascending by rate, and
                        // onProgress depends on that order.
                        if (bean.playPercent.size > 1) {
                            bean.playPercent.sortWith { first, second -> first.rate.compareTo(second.rate) }
                        }
                    }
                }
            } catch (e: JSONException) {
            }
            return bean
        }
    }

    /**
     * Fires only the lowest remaining threshold that progress has reached, one per call; with
     * rates 25, 50 and 75, two calls at 60 fire the 25 URL and then the 50 URL.
     */
    fun onProgress(progress: Int) {
        var videoProgress: VideoProgress? = null
        for (process in playPercent) {
            if (progress >= process.rate) {
                videoProgress = process
                break
            }
        }
        if (videoProgress != null) {
            // Removing the entry before tracking makes later calls skip this threshold.
            if (playPercent.remove(videoProgress)) {
                RXLogUtil.d("on video track progress $videoProgress")
                TrackUtil.trackUrl(videoProgress.url)
            }
        }
    }

    override fun toString(): String {
        return "playPercent: $playPercent, videoLoaded: $videoLoaded, videoClose: $videoClose"
    }

    /**
     * Unlike progress URLs, close and load URLs are kept, so repeated calls track them again.
     */
    fun upVideoClose() {
        videoClose.forEach {
            RXLogUtil.d("on video track close $it")
            TrackUtil.trackUrl(it)
        }
    }

    fun upVideoLoaded() {
        videoLoaded.forEach {
            RXLogUtil.d("on video track loaded $it")
            TrackUtil.trackUrl(it)
        }
    }

    private data class VideoProgress(val rate: Int, val url: String)
}
