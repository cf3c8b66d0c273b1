/*
 * Combines a Withdrawal, a mutable WithdrawInfo list and sparkToDodller, all nullable.
 */
package com.zj.provider.service.wallet.beans

class SparkInfo {
    var withdrawalInfo: Withdrawal? = null
    var list: MutableList<WithdrawInfo>? = null
    var sparkToDodller: Float? = null
}
