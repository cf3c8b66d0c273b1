/*
 * Makes VoteLayout treat the current screen as fullscreen, unconditionally.
 */
package com.ixrazo.browsecenter.ui.activity

import com.zj.provider.common.widget.customview.VoteLayout

internal object ChallengeFullscreenCheck : VoteLayout.CheckCurIsFullscreen {
    override fun check() = true
}
