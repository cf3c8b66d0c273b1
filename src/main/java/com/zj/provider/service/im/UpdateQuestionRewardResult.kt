package com.zj.provider.service.im

/**
 * success is a val that starts true; groupId is mutable and starts at -1.
 */
class UpdateQuestionRewardResult {
    val success: Boolean? = true
    var groupId: Long? = -1
}
