/*
 * Mutable holder for user, token and bank-account fields; every property is nullable and defaults
 * to null.
 */
package com.zj.provider.service.user_level.beans

data class TransferInfo (
    var userid: Int? = null,
    var token: String? = null,
    var account: String? = null,
    var name: String? = null,
    var phone: String? = null,
    var accountType: String? = null,
    var bankbranch: String? = null,
    var checkdigit: String? = null,
    var documentId:String? = null,
    var type:String? = null,
    var bankCode: String? = null
)
