/*
 * One recharge option from getRechargeDiamond whose fields all default to null; sku has no sample
 * value above.
 */
package com.zj.provider.service.wallet.beans

class DiamondInfo {

    /**
     * diamond : 60
     * cents : 0
     * diamonExtra : 0
     * name : 69 Spark
     * id : 2
     * status : 1
     */

    var id: Int? = null
    var diamond: Int? = null
    var name: String? = null
    var cents: Int? = null
    var diamonExtra: Int? = null
    var status: Int? = null
    var sku: String? = null
}
