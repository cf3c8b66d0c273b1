/*
 * Holds one ranking entry; the numeric fields start at -1 and the text fields start empty.
 */
package com.zj.provider.service.im

class ConversationRankingInfo {
    var userId: Int? = -1
    var userName: String? = ""
    var rank: Int? = -1
    var sparkNum: Int? = -1
    var avatar: String? = ""
}
