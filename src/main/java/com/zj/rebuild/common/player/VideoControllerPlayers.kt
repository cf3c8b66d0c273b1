package com.zj.rebuild.common.player

import com.zj.player.ZPlayer
import com.zj.player.ut.Controller
import com.zj.player.z.ZController
import com.zj.provider.proctol.SourceTypeIn
import com.zj.provider.service.home.feed.data.SourceDataType

/**
 * The app's shared players: one for YouTube sources and one for the others, so that at most one
 * video of each kind plays at a time. A screen asks for the player of its data's kind and binds its
 * own video view to it.
 */
object VideoControllerPlayers {

    private val players = mutableMapOf<Boolean, ZController<*, *>>()

    private fun isYoutube(data: SourceTypeIn?) = data?.sourceType == SourceDataType.YOUTUBE_VIDEO

    fun getOrCreatePlayerWithVc(runningName: String, vc: Controller, data: SourceTypeIn?): ZController<*, *> {
        val key = isYoutube(data)
        players[!key]?.stopNow(true)
        val existing = players[key]?.takeIf { !it.isDestroyed() }
        if (existing != null) {
            existing.updateViewController(runningName, vc)
            return existing
        }
        return ZPlayer.build(runningName, vc).also { players[key] = it }
    }

    /** True when controller is the shared player of data's kind. */
    fun checkControllerMatching(data: SourceTypeIn?, controller: ZController<*, *>?): Boolean {
        return controller != null && players[isYoutube(data)] === controller
    }

    fun stopVideo() {
        players.values.forEach { it.stopNow(true) }
    }
}
