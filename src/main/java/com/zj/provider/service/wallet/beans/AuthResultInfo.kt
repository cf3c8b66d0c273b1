/*
 * Serializable holder for the creator auth data returned by getAuthed and nested in
 * CreatorDataInfo. Every field is nullable with a null default, so callers must tell null apart
 * from false or empty. For serialization to succeed, LabelInfo items in labelList must also be
 * serializable.
 */
package com.zj.provider.service.wallet.beans

import java.io.Serializable

class AuthResultInfo: Serializable {

    /**
     * avatar : www.baidu.com
     * nickname : 测试
     * introduction : 测试1234567890qwertyuiop
     * rate : 360.00
     * code :
     * entryClosed : false  系统层关闭
     * frozen : false
     * live : true
     * authing : true
     * authed : false
     */

    var avatar: String? = null
    var nickname: String? = null
    var introduction: String? = null
    var rate: String? = null
    /**
     * currency is a Float, while rate is kept as a String.
     */
    var currency: Float? = null
    var creatorType: String? = null

    var code: String? = null
    var entryClosed: Boolean? = null
    var frozen: Boolean? = null
    var live: Boolean? = null
    var authing: Boolean? = null
    var authed: Boolean? = null
    var frozeTs: Long? = null
    var creatorInvite: Boolean? = null
    var showSuccess: Boolean? = null
    var label: String? = null
    var ownerId: Int? = null
    var groupId: Int? = null
    var frozeConfig: String? = null
    var labelList:List<LabelInfo>? = null

    var codeConfirmed: Boolean? = null
}
