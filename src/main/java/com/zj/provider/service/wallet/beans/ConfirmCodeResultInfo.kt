/*
 * Response of confirmCode, in which every field is nullable, even success.
 */
package com.zj.provider.service.wallet.beans

class ConfirmCodeResultInfo {

    var success: Boolean? = null
    var nickname: String? = null
    var avatar: String? = null
    var creatorInvite: Boolean? = null
}
