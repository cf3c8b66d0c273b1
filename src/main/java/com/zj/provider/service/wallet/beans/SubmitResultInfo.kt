/*
 * Nullable result fields, with certificationType kept as an Int code.
 */
package com.zj.provider.service.wallet.beans

class SubmitResultInfo {
    var inviteCode: String? = null
    var applyTime: String? = null
    var certificationType: Int? = null//认证类型
    var applyRecordId: Int? = null
}
