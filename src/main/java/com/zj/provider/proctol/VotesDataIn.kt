/*
 * Declares favourite state, download URL, pull origin, a unique id, and Ins challenge and group
 * fields; several of these are nullable.
 */
package com.zj.provider.proctol

interface VotesDataIn {
    fun getIsFav(): Boolean
    val downloadUrl: String?
    val videoPullFrom: String

    val uniqueId: String?

    //Ins相关
    val insChallengeId: Int
    val insGroupId: String?
    val insGroupName: String?
    val insGroupIconUrl: String?
    val picUrl: String?
}
