/*
 * Mutable holder of one group's question reward update; groupId starts at -1.
 */
package com.zj.provider.service.im


class QuestionRewardUpdateInfo {
    var id: Long? = null
    var groupId: Long? = -1L
    var type: String? = ""
    var `public`: Boolean? = false
    var minSpark: Int? = 0
}
