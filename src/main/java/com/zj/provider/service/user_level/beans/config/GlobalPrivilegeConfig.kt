/*
 * Groups the silent, vote and video-content privilege configs with two flags. openPointsWall
 * defaults to true, and videoModelLevel is nullable but starts at 0.
 */
package com.zj.provider.service.user_level.beans.config

import androidx.annotation.Keep

@Keep
class GlobalPrivilegeConfig {
    var silentPrivilegeConfig: SilentPrivilegeConfig? = null
    var votePrivilegeConfig: VotePrivilegeConfig? = null
    var videoContentPrivilegeConfig: VideoContentPrivilegeConfig? = null
    var ifNewProgress:Boolean = false
    var openPointsWall = true
    var videoModelLevel: Int? = 0
}
