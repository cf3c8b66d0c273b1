/*
 * Serializable holder for a label and its type, both null initially.
 */
package com.zj.provider.service.wallet.beans

import java.io.Serializable

class LabelInfo : Serializable {
    /**
     * 别名
     */
    var label: String? = null

    var labelType: String? = null
}
