/*
 * Holds a page of vote record items in a nullable list that stays null until set.
 */
package com.zj.provider.service.challenge.beans

class ChallengeMyVoteRecordBean {
    var content: ArrayList<ChallengeMyVoteRecordItemBean>?=null
}
