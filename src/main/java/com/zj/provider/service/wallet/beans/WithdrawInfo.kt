/*
 * Withdrawal option fields, all nullable Ints and Strings except isCash, which is non-null and
 * defaults to false.
 */
package com.zj.provider.service.wallet.beans

class WithdrawInfo {
    var id: Int? = null
    var cents: Int? = null
    var area: String? = null
    var currency: String? = null
    var type: String? = null
    var amount: Int? = null
    var fee: Int? = null
    var feeAmount: Int?=null
    var isCash: Boolean = false
}
