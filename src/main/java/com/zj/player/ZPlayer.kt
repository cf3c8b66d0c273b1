/*
 * Builds ZController objects that join a named player, a render class and a view Controller. Each
 * shorter build overload fills in defaults and calls the generic four-argument build. The default
 * player is ZVideoPlayer, made with VideoConfig.create() unless a config is given, and the default
 * render is ZRender. setGlobalMuteDefault only forwards the flag to ZVideoView.
 */
package com.zj.player

import com.zj.player.base.BasePlayer
import com.zj.player.base.BaseRender
import com.zj.player.config.VideoConfig
import com.zj.player.ut.Controller
import com.zj.player.z.ZController
import com.zj.player.z.ZRender
import com.zj.player.z.ZVideoPlayer
import com.zj.player.z.ZVideoView

object ZPlayer {

    fun build(
        withRunningName: String,
        viewController: Controller
    ): ZController<ZVideoPlayer, ZRender> {
        return build(withRunningName, viewController, ZVideoPlayer(VideoConfig.create()), ZRender::class.java)
    }

    fun setGlobalMuteDefault(isMute: Boolean) {
        ZVideoView.setGlobalMuteDefault(isMute)
    }

    fun build(
        withRunningName: String,
        viewController: Controller,
        config: VideoConfig
    ): ZController<ZVideoPlayer, ZRender> {
        return build(withRunningName, viewController, ZVideoPlayer(config), ZRender::class.java)
    }

    /**
     * The result is typed ZController<ZVideoPlayer, ZRender>, not using P, so callers see only the
     * base ZVideoPlayer type.
     */
    fun <P : ZVideoPlayer> build(
        withRunningName: String,
        viewController: Controller,
        player: P
    ): ZController<ZVideoPlayer, ZRender> {
        return build(withRunningName, viewController, player, ZRender::class.java)
    }

    /**
     * Any player whose render type matches the given render class can be paired here.
     */
    fun <P : BasePlayer<R>, R : BaseRender> build(
        withRunningName: String,
        viewController: Controller,
        player: P,
        render: Class<R>
    ): ZController<P, R> {
        return ZController(withRunningName, player, render, viewController)
    }
}
