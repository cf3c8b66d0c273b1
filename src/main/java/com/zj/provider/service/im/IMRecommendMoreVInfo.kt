/*
 * Holds one recommendation entry that joins user fields, group fields, flags, a nullable
 * CreatorProp and a nullable label list.
 */
package com.zj.provider.service.im

class IMRecommendMoreVInfo {
    var userId: Int? = -1
    var userName: String? = ""
    var avatar: String? = ""
    var code: String? = ""
    var groupId: Long? = -1
    var groupName: String? = ""
    var description: String? = ""
    var logo: String? = ""
    var memberNum: Int? = -1
    var memberIsMe: Boolean? = false
    var live: Boolean? = false
    var living: Boolean? = false
    /**
     * fromSearch is the only flag that cannot be null.
     */
    var fromSearch: Boolean = false
    var creatorProp: CreatorProp? = null
    var lableList: List<LabelListInfo>? = null
}
