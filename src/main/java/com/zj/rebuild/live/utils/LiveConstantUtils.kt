/*
 * Builds the live room share link on the H5 address.
 */
package com.zj.rebuild.live.utils

import com.ixrazo.baselibrary.common.ElvaRixConstant

class LiveConstantUtils {
    companion object {
        /**
         * 分享详情
         */
        private const val LIVE_SHARE_URL = "/live_share/?"

        /**
         * liveId is appended only when it is non-null: roomId 12 and liveId 5 give
         * /live_share/?roomId=12&liveId=5 after the H5 address.
         */
        fun getLiveShareUrl(roomId: Int?, liveId: Int?): String {
            return if (liveId == null) {
                "${ElvaRixConstant.getH5UrlAddress}/live_share/?roomId=$roomId"
            } else {
                "${ElvaRixConstant.getH5UrlAddress}/live_share/?roomId=$roomId&liveId=$liveId"
            }
        }
    }
}
