/*
 * One diamond log entry whose fields all default to null; extra has no sample value above.
 */
package com.zj.provider.service.wallet.beans

class DiamondHistoryItemInfo {
    /**
     * id : 407163342456528896
     * userid : 1
     * time : 1570786718388
     * type : 1
     * num : 150
     */

    var id: Long? = null
    var userid: Int? = null
    var time: Long? = null
    var type: Int? = null
    var num: Int? = null
    var extra: String? = null
}
