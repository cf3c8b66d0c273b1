/*
 * Pairs a nullable list of user entries with a nullable list of message entities; each user entry
 * may carry extra data holding one key.
 */
package com.zj.provider.service.im

import com.zj.database.entity.MessageInfoEntity

class DiscoverRecentMsgInfo {
    var userList: List<UserList>? = null
    var msgList: List<MessageInfoEntity>? = null

    /**
     * In this class, only UserList.extraData refers to this holder.
     */
    class ExtraData {
        var key: String? = null
    }

    class UserList {
        var id: String? = null
        var name: String? = null
        var avatar: String? = null
        /**
         * Unlike the nullable fields, gender, fansNum, followersNum and type are non-null Ints
         * that start at 0.
         */
        var gender: Int = 0
        var callingCode: String? = null
        var mobile: String? = null
        var email: String? = null
        var code: String? = null
        var classify: List<String>? = null
        var introduction: String? = null
        var ticket: String? = null
        var countryCode2: String? = null
        var fansNum: Int = 0
        var followersNum: Int = 0
        var type: Int = 0
        var extraData: ExtraData? = null
    }
}
