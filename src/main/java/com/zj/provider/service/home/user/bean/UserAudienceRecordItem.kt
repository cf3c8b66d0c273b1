/*
 * An audience entry holding the listener's id, code, name and avatar.
 */
package com.zj.provider.service.home.user.bean

class UserAudienceRecordItem {
    var userId: Int = 0
    var userCode: String? = ""
    var userName: String? = ""
    var avatar: String? = ""
}
