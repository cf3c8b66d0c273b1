/*
 * Mutable holder for a content reward result; each field starts null, so readers must handle
 * absence.
 */
package com.zj.provider.service.common.bean

class ContentRewardBean {
    var rewardNum: Int? = null

    //	"multiple":1.2,
    var multiple: Double? = null

    var expireTime: Int? = null

    //	"ableWatchAd":false,
    var ableWatchAd: Boolean? = null

//    "ifCrit":true/false,
    var ifCrit: Boolean? = null

    /**
     * 是否获得了最大金币数
     */
    var ifMax: Boolean? = null
}
