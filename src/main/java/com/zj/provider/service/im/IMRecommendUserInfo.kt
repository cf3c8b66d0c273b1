/*
 * Mutable holder for a recommended user's profile plus one group that user can see; every field is
 * nullable but starts at -1 or an empty string rather than null.
 */
package com.zj.provider.service.im

class IMRecommendUserInfo {

    /**
     * 用户ID
     */
    var userId: Int? = -1

    /**
     * 用户名称。
     */
    var userName: String? = ""

    /**
     * 头像
     */
    var avatar: String? = ""

    /**
     * 用户code
     */
    var code: String? = ""

    /**
     * 群id
     */
    var groupId: Long? = -1

    /**
     * 该用户所能看到的群名称
     */
    var groupName: String? = ""

    /**
     * 该用户所能看到的群标语
     */
    var description: String? = ""

    /**
     * 群组头像
     */
    var logo: String? = ""

    /**
     * 群成员数量
     */
    var memberNum: Int? = -1
}
