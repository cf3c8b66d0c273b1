/*
 * Holds one user's configuration as mutable fields, each nullable or given a default, so a partly
 * filled object can still be read. Because it implements Serializable, Java serialization can
 * write it whole only if every non-null field value is serializable too.
 */
package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

/**
 * 用户配置信息
 */
class UserConfigBean : Serializable {
    var status: String = ""

    /**
     * Starts as "health" rather than empty, unlike status.
     */
    var gameStatus: String = "health"

    var showVoteCountdown: Int = 0
    
    var voteLockingHours: Int = 0

    //game show live
    var showLive: Boolean = false

    //Ads before landing page open
    var adPage: String? = null

    //Pop-up opening
    var advertStart: AdvertStart? = null

    //Interactive advertisements
    var interactAdvert: Boolean? = null

    var showSpecialChestButton: Boolean? = null

    var advertsiting: Advertsiting? = null

    //IronSource
    var ironSourceEnable = false

    var playTime: Boolean = false

    var regCountry: String? = null

    //Bit Lab
    var bitlabEnable: Boolean? = null

    var novelEnable: Boolean? = null
    var novelUrl: String? = null

    var clapteamMsg: List<@JvmSuppressWildcards Int?>? = null
    var showBountyTask: Boolean = false

    var tapResearch = false

    // is login by phone
    var phoneLogin = true

    var imMessageForbid = false

    var showVideoUpload = false

    var featureRewards: List<FeatureRewards>? = null

    /**
     * Nullable but starts at 0, so it reads as zero until overwritten, possibly with null.
     */
    var dayAdvertNum: Int? = 0

    /**
     * Danmaku configuration
     */
    var barrageInfo: BarrageInfo? = BarrageInfo()

    /**
     * Log out button
     */
    var logoutButton: LogoutButton? = null

}
