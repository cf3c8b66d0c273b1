/*
 * Holds a page of challenge records in a nullable list that stays null until set.
 */
package com.zj.provider.service.challenge.beans

class ChallengeRecordBean {
    var content: List<ChallengeRecordItemBean>? = null
}
