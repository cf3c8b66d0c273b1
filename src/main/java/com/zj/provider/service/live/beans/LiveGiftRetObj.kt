/*
 * Response of both gift-panel calls, getGiftInfo and getIMGiftInfo; gifts starts null and stays
 * null unless it is set.
 */
package com.zj.provider.service.live.beans

class LiveGiftRetObj {
    var diamond: Int = 0
    var gifts: List<LiveGiftBean>? = null
    var lastGiftId: Int = 0
}
