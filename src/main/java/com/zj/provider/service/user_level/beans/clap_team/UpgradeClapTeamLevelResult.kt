/*
 * Carries the fields of a clap-team level upgrade result: a new-privilege flag, privilege and
 * medal levels, and an optional PrivilegeConfig.
 */
package com.zj.provider.service.user_level.beans.clap_team

import androidx.annotation.Keep

@Keep
class UpgradeClapTeamLevelResult {
    var newPrivilege: Boolean = false
    var privilegeLevel: Int = 0
    var medalLevel: Int = 0
    var privilegeConfig: PrivilegeConfig? = null
}
