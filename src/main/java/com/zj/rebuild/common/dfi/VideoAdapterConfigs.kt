/*
 * Holds display switches for the video adapter; the auto-play and auto-scroll setters call confIn
 * on every assignment so the owner can reapply settings.
 */
package com.zj.rebuild.common.dfi

import com.zj.rebuild.base.widget.VideoToolsView

class VideoAdapterConfigs(private val confIn: (()->Unit)? = null) {

    var userAvatarClickAble: Boolean = true

    var isShowInsGroup: Boolean = true

    /**
     * 设置该值时会回调 confIn
     */
    var isAutoPlayWinItemAttached: Boolean = true
        set(value) {
            if (field != value) {
                field = value
            }
            // confIn runs even when the value is unchanged.
            confIn?.invoke()
        }

    var isAutoScrollToVisible: Boolean = true
        set(value) {
            if (field != value) {
                field = value
            }
            confIn?.invoke()
        }

    var videoToolsConfigs: VideoToolsView.ToolsConfig = VideoToolsView.ToolsConfig()
}
