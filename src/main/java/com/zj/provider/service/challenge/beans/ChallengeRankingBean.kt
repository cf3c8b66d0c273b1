/*
 * Holds ranking items in a non-null list that starts empty.
 */
package com.zj.provider.service.challenge.beans

class ChallengeRankingBean {
    var content: ArrayList<ChallengeRankingItemBean> = arrayListOf()
}
