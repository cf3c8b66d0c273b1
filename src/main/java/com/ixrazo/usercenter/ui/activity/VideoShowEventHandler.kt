package com.ixrazo.usercenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.PlayerInfoBean
import com.ixrazo.baselibrary.utils.SensorUtils

/**
 * Sends an other_videos show event for a player item, passing empty strings when its content or
 * user id is null.
 */
internal object VideoShowEventHandler : (PlayerInfoBean) -> Unit {
    override fun invoke(playerInfo: PlayerInfoBean) {
        SensorUtils.addVideoShowEvent("other_videos", video_content_id = playerInfo.video_content_id ?: "", video_user_id = playerInfo.video_user_id ?: "")
    }
}
