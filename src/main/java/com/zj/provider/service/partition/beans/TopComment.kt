/*
 * Holds one comment's id, text, avatar, praise count and praise flag, all nullable and null until
 * set, unlike the sample values above.
 */
package com.zj.provider.service.partition.beans

/**
 * 热评
 */
class TopComment {
    /**
     * "commentAvatar":"",
    "commentPraiseFlag":false,
    "commentId":"576556565667",
    "content":"啦啦啦",
    "topCommentPraiseCount":67
     */
    var commentId: String? = null
    var content: String? = null
    var commentAvatar: String? = null
    var topCommentPraiseCount: Int? = null
    var commentPraiseFlag: Boolean? = null
}
