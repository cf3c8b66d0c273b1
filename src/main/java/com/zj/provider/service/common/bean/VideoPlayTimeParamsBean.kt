/*
 * Watch-duration upload parameters with a sign computed at construction.
 */
package com.zj.provider.service.common.bean

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.zj.provider.common.toMd5

data class VideoPlayTimeParamsBean(val watchDuration: Long, val voteWatchDuration: Long, val feedWatchDuration: Long, val ts: Long) {
    /**
     * Signed fields exclude vote and feed durations; sign is outside equals.
     */
    var sign: String = "$watchDuration;${LoginUtils.userId};${RequestHeaderInfoUtils.versionName};$ts;cc_video_medal".toMd5()
}
