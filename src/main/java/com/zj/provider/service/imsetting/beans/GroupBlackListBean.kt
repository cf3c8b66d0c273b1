/*
 * A blacklisted group member. Every field is nullable, because the converter may leave values
 * unset.
 */
package com.zj.provider.service.imsetting.beans

class GroupBlackListBean {
    var id: Long? = 0L
    var userId: Long? = 0L
    var code: Long? = 0L
    var nickName: String? = ""
    var avatar: String? = ""
    var createTime: String? = ""
    var countryCode: String? = ""
    var area: String? = ""
}
