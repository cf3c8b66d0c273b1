/*
 * Groups the user, creator auth and clap sections of a CreatorInfo.
 */
package com.zj.provider.service.wallet.beans

class CreatorDataInfo {

    var userInfo: CreatorUserInfo? = null
    var creatorInfo: AuthResultInfo? = null
    var clapInfo: ClapInfo? = null
}
