/*
 * Video controller for list items that switches the mute and speed icon states and restyles the
 * bottom tools bar as playback moves between list mode, fullscreen and max fullscreen. Each
 * fullscreen hook calls super first, then picks a UI-state method and restyles the bottom bar.
 * When showTimerView is true, the small seek bar can be hidden and parked in a delegate field so
 * it can be restored later.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import com.zj.provider.privilege.CCPrivilegeConfiguration
import com.zj.views.ut.DPUtils

abstract class CCListVideoController @JvmOverloads constructor(c: Context, attr: AttributeSet? = null, def: Int = 0) : DisplayClapHousePopVideoController(c, attr, def){

    final override val getController: CCListVideoController
        get() = this

    override fun resumeToolsWhenFullscreenChanged(): Boolean = false

    open val isSpeedIconShow: Boolean
        get() = false
    open val isMuteIconShow: Boolean
        get() = false

    /**
     * Gives the same values as onListModUIState and reads the inherited isFull, not the hook's
     * argument.
     */
    open fun onFullMaxScreenUIState() {
        muteIconEnable = if (isFull) 2 else 1
        speedIconEnable = if (isFull) 2 else 1
    }

    open fun onFullScreenUIState() {
        muteIconEnable = 0
        speedIconEnable = 0
    }

    open fun onListModUIState() {
        muteIconEnable = if (isFull) 2 else 1
        speedIconEnable = if (isFull) 2 else 1
    }

    override fun onFullMaxScreenChanged(isFull: Boolean, fromFocusChange: Boolean) {
        super.onFullMaxScreenChanged(isFull, fromFocusChange)
        // Leaving max fullscreen falls back to the fullscreen state, which sets both icons to 0.
        if (isFull) onFullMaxScreenUIState() else onFullScreenUIState()
        setBottomBarViewStyle(isFull)
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        super.onFullScreenChanged(isFull, payloads)
        setBottomBarViewStyle(!isFull)
        if (isFull) onFullScreenUIState() else onListModUIState()
    }

    // 底部Bar的样式，跟随seekBarSmall的显示状态调整
    private fun setBottomBarViewStyle(isShow: Boolean) {
        if (showTimerView) {
            // curBarStyleIsNormal starts as null, so the first call always applies a style, and
            // repeated calls with the same value return early.
            if (curBarStyleIsNormal == isShow) {
                return
            }
            curBarStyleIsNormal = isShow
            var padding = defaultBottomBarPadding
            if (isShow) {
                // Brings back a seek bar that an earlier hide parked in the delegate.
                if (seekBarSmall == null && seekBarSmallDelegate != null) {
                    seekBarSmall = seekBarSmallDelegate
                }
                seekBarSmall?.visibility = View.VISIBLE
            } else {
                // The bar is hidden only when isUseNewTimerBar equals false; otherwise the small
                // bar keeps its state and the padding stays at the default.
                if (CCPrivilegeConfiguration.isUseNewTimerBar == false) {
                    if (seekBarSmall != null) {
                        seekBarSmallDelegate = seekBarSmall
                    }
                    seekBarSmall?.visibility = View.GONE
                    // Clearing the field makes other code see no small bar, while the delegate
                    // keeps the view for a later restore.
                    seekBarSmall = null
                    padding = spacialBarPadding
                }
            }
            // Bottom padding changes only outside max fullscreen. For example, entering fullscreen
            // with isUseNewTimerBar false gives 10dp on three sides and 40dp at the bottom.
            if(!isFullMaxScreen) bottomToolsBar?.setPadding(defaultBottomBarPadding, defaultBottomBarPadding, defaultBottomBarPadding, padding)
        }else {
            // With showTimerView false, the bar always gets a uniform 10dp padding, again only
            // outside max fullscreen.
            if (!isFullMaxScreen) {
                bottomToolsBar?.setPadding(defaultBottomBarPadding, defaultBottomBarPadding, defaultBottomBarPadding, defaultBottomBarPadding)
            }
        }
    }


    /**
     * 用于暂存seekBarSmall，隐藏后可再恢复显示
     */
    private var seekBarSmallDelegate: SeekBar? = null

    // 控制是否使用seekBarSmall UI展示，默认为false
    open val showTimerView: Boolean = false

    /**
     * 用于记录底部信息的当前样式，防止设置和隐藏的状态重复
     */
    private var curBarStyleIsNormal: Boolean? = null

    // 底部留白
    private val defaultBottomBarPadding: Int = DPUtils.dp2px(10f)
    /**
     * Bottom padding for bottomToolsBar while the small seek bar is hidden.
     */
    private val spacialBarPadding: Int = DPUtils.dp2px(40f)

}
