/*
 * Review state with two flags, both false until explicitly set.
 */
package com.zj.provider.service.common.bean

class StoreReViewGetStateBean {
    /**
     * true:已经好评
     */
    var hasReviewed: Boolean = false

    /**
     * true:可以领取提现金额
     */
    var achieveWithdrawCondition: Boolean = false
}
