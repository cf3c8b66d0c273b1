/*
 * After a full-screen video completes, shows a follow prompt for the author if that author is an
 * authed creator the viewer has not followed. Entering full screen on another user's video fetches
 * the creator info once. Leaving full screen, or watching one's own video, clears it. A request
 * counter drops replies that arrive after that state has changed. onBindData stores the bound bean
 * in curData, which supplies the author id, avatar and nickname.
 */
package com.zj.rebuild.common.controllers

import android.content.Context
import android.util.AttributeSet
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.wallet.api.CreatorAuthAPi
import com.zj.provider.service.wallet.beans.CreatorInfo
import com.zj.rebuild.detail.widget.FollowLivePop

abstract class DisplayClapHousePopVideoController @JvmOverloads
constructor(c: Context, attr: AttributeSet? = null, def: Int = 0) : PiggyBankVideoController(c, attr, def) {

    override fun onCompleted(path: String, isRegulate: Boolean) {
        super.onCompleted(path, isRegulate)
        creatorInfo?.let {
            // A null follow_status counts as 0, and any value of 0 or less counts as not followed.
            if (it.data?.creatorInfo?.authed == true && (it.data?.userInfo?.follow_status
                    ?: 0) <= 0
            ) getVideoRootView()?.apply {
                // The prompt appears only in full-screen or full-max mode; isHorizontal is true
                // for full-max.
                if (isFullScreen() || isFullMaxScreen()) FollowLivePop.show(
                    this,
                    curData?.authorAvatar ?: "",
                    uId = curData?.authorIdOrUserOpenId?.takeIf { it.isNotEmpty() }?.toInt() ?: -1,
                    nickName = curData?.nickname ?: "",
                    isHorizontal = isFullMaxScreen(),
                    creatorInfo = it
                ) {}
            }

        }
    }

    override fun onFullScreenChanged(isFull: Boolean, payloads: Map<String, Any>?) {
        val userId = curData?.authorIdOrUserOpenId?.takeIf { it.isNotEmpty() }?.toInt() ?: -1
        if (isFull && userId != LoginUtils.userId) {
            if (creatorInfo == null) {
                // Each fetch takes a new number, and the callback stores data only if the counter
                // has not moved since. For example, reply 3 arriving after an exit raised the
                // counter to 4 is ignored.
                val request = ++creatorInfoRequest
                CreatorAuthAPi.getCreatorInfo(userId) { _, data, _ -> if (request == creatorInfoRequest) creatorInfo = data }
            }
        } else {
            // Raising the counter invalidates any reply still in flight before the cached info is
            // cleared.
            creatorInfoRequest++
            creatorInfo = null
        }
        super.onFullScreenChanged(isFull, payloads)
    }

    override fun onBindData(index: Int, curBean: VideoSource?, playAble: Boolean, pl: List<Any>?) {
        super.onBindData(index, curBean, playAble, pl)
        curData = curBean
    }

    var curData: VideoSource? = null
    override fun whenIsCreatorNoShowAd(): Boolean {
        return true
    }

    var creatorInfo: CreatorInfo? = null

    private var creatorInfoRequest = 0
}
