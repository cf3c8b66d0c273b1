/*
 * Holds the cumulative clap count, which is null until it is set.
 */
package com.zj.provider.service.wallet.beans

class ClapInfo {

    /**
     * 累计拍手数
     */
    var claps: Int? = null

}
