/*
 * Holds clap-team reward texts: an optional array plus day, week and month rewards, each
 * defaulting to an empty string.
 */
package com.zj.provider.service.user_level.beans.clap_team

import androidx.annotation.Keep

@Keep
class PrivilegeConfig {
    var clapTeamReward: Array<String>? = null
    var dayReward: String = ""
    var weekReward: String = ""
    var monthReward: String = ""
}
