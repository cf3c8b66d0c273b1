/*
 * Holds four nullable integers for a reward rule: end, first, reward and rewardType, each null
 * until set.
 */
package com.zj.provider.service.partition.beans

class RewardRulesInfo {
    //	"end":-1,
//	"first":1,
//	"reward":10,
//	"rewardType":1
    var end: Int? = null
    var first: Int? = null
    var reward: Int? = null
    var rewardType: Int? = null
}
