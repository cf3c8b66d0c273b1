/*
 * Holds one mutable account name, the only field of this data class.
 */
package com.ixrazo.usercenter.data.protocol

data class AccountThirdPartyVerifyBean(
    var accountName: String
)
