/*
 * Turns one subclass into two callback objects for the video list: utilsIn and detailIn pass
 * refresh, removal and analytics calls to the abstract members the subclass implements. Clap,
 * delete and share on detailIn log an analytics event first and then hand the work to utilsIn with
 * the arguments reordered; report skips the log. The subclass must supply notifyChanged, analytic,
 * removeAt and getConfig, and may override setFollowing. The back key and outside share requests
 * go through detailIn and utilsIn.
 */
package com.zj.rebuild.common.dfi

import android.view.View
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.rebuild.base.widget.VideoToolsView
import com.zj.rebuild.common.controllers.CCListVideoController

abstract class VideoDataIn<C : CCListVideoController>(private val controllerId: Int) {

    /**
     * Holds the shared helpers that detailIn's actions call into, so both objects route to the
     * same subclass callbacks.
     */
    val utilsIn = object : FeedVideoUtilsDataFillingIn() {
        override fun analytic(elementName: String, remarks: String, d: VideoSource?) {
            this@VideoDataIn.analytic(elementName, remarks, d)
        }

        // Fixed once from the constructor argument and never changes afterwards.
        override val getControllerId: Int = controllerId

        override fun notifyChanged(p: Int) {
            this@VideoDataIn.notifyChanged(p)
        }

        override fun removeAt(p: Int, d: VideoSource) {
            // Only the position reaches the subclass; the VideoSource argument is dropped.
            this@VideoDataIn.removeAt(p)
        }

    }

    val detailIn = object : FeedVideoDetailDataFillingIn<C>() {
        // A getter, so each read calls getConfig() again and picks up whatever the subclass
        // returns at that moment.
        override val config: VideoAdapterConfigs get() = this@VideoDataIn.getConfig()

        override fun setFollowing(isFollow: Int) {
            this@VideoDataIn.setFollowing(isFollow)
        }

        override fun analytic(elementName: String, remarks: String, d: VideoSource?) {
            this@VideoDataIn.analytic(elementName, remarks, d)
        }

        override fun notifyChanged(p: Int, pl: Any?) {
            this@VideoDataIn.notifyChanged(p, pl)
        }

        override fun clap(data: VideoSource, position: Int, next: Boolean) {
            // The remark is "clap" when next is true and "no_clap" otherwise.
            analytic("video_clap", if (next) "clap" else "no_clap", data)
            utilsIn.clap(data, position, next)
        }

        override fun onDelete(v: View, data: VideoSource, position: Int) {
            analytic("video_delete", "", data)
            utilsIn.onDelete(v, position, data)
        }

        override fun onReport(v: View, data: VideoSource, position: Int) {
            utilsIn.onReport(v, position, data)
        }

        override fun onShare(
            v: View,
            platform: SharePlatform,
            data: VideoSource,
            position: Int,
            shareConfig: VideoToolsView.ToolsConfig.ShareConfig?
        ) {
            analytic("video_share_icon", "", data)
            // showTitle is an optional lambda; if shareConfig or showTitle is null, true is passed
            // as the last argument.
            utilsIn.onShare(v, platform, data, position, shareConfig?.showTitle?.invoke() ?: true)
        }

        // Full-screen exit is decided by utilsIn; the result tells the caller whether the key was
        // handled.
        override fun onKeyBackDown(): Boolean = utilsIn.onFullScreenKeyDown()
    }

    abstract fun notifyChanged(p: Int, pl: Any? = null)
    abstract fun analytic(elementName: String, remarks: String, d: VideoSource?)
    abstract fun removeAt(p: Int)

    abstract fun getConfig(): VideoAdapterConfigs

    fun onKeyBackDown(): Boolean = detailIn.onKeyBackDown()

    open fun setFollowing(isFollow: Int) {}

    /**
     * Passes the full-screen flag straight through, without the event detailIn logs.
     */
    fun onShare(v: View, platform: SharePlatform, item: VideoSource?, p: Int, isFullMaxScreen: Boolean) =
        utilsIn.onShare(v, platform, item, p, isFullMaxScreen)

}
