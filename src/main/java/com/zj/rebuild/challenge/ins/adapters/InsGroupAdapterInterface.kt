/*
 * Declares the callbacks an adapter reports to its host for claps, sharing, the more menu, vote
 * pop-ups, full-screen key presses and avatar taps, each getting the item, which may be null, and
 * its position.
 */
package com.zj.rebuild.challenge.ins.adapters

import android.view.KeyEvent
import android.view.View
import com.zj.provider.common.widget.share.SharePlatform

interface InsGroupAdapterInterface<T> {

    fun clap(view: View, data: T?, position: Int, nextState: Boolean)

    fun onShare(systemUiVisibility: Int?, view: View, platForm: SharePlatform, data: T?, position: Int)

    fun onMoreClick(systemUiVisibility: Int?, view: View, data: T?, position: Int)

    /**
     * The implementer receives onPopDismissed and passes it a Boolean.
     */
    fun onVotePopShow(data: T?, position: Int, isFullScreen: Boolean, onPopDismissed: (Boolean) -> Unit)

    fun onFullScreenKeyDownListener(data: T?, position: Int, keyCode: Int, event: KeyEvent): Boolean

    fun avatarClicked(view: View, data: T?, position: Int)
}
