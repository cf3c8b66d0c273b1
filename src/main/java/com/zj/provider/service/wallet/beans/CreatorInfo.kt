/*
 * Response of getTargetInfo: a string code plus nested data, both nullable.
 */
package com.zj.provider.service.wallet.beans

class CreatorInfo {

    /**
     * code : 200
     */

    var code: String? = null
    var data: CreatorDataInfo? = null
}
