package com.zj.provider.service.im

/**
 * All three fields default (0, 0, false), so the answer's parser can build it; a missing success reads as not bought.
 */
class PayEmoticonInfo {
    var balance: Int = 0
    var priceUnit: Int = 0
    var success: Boolean = false
}
