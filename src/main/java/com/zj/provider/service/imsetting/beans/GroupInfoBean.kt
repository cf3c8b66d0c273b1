/*
 * Group details returned by the server. blockedWords stays null unless the response supplies it,
 * so readers must check it before iterating.
 */
package com.zj.provider.service.imsetting.beans

class GroupInfoBean {
    var groupId: Long? = 0L
    var groupName: String? = ""
    var description: String? = ""
    var disturbStatus: Int? = 0
    var blackNum: Int? = 0
    var top: Int? = 0
    var blockedWords: MutableList<SensitiveBean>? = null
    var groupStatus: Int? = 0
    var noticeTime: Long? = 0L
    var ownerId: Long? = null
}
