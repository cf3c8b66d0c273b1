/*
 * Pairs a nullable fans list with a message id that starts at -1.
 */
package com.zj.provider.service.im

import com.zj.ccIm.core.bean.PrivateFansEn

class IMPrivateChatInfo {
    var fansList: List<PrivateFansEn>? = null
    var msgId: Int? = -1
}
