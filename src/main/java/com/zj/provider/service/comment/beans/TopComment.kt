/*
 * Comment data whose commentId is a Long, unlike the Int commentId in the other beans.
 */
package com.zj.provider.service.comment.beans

class TopComment() {

    var commentAvatar: String? = ""

    var content: String? = ""

    var topCommentPraiseCount: Int = 0

    var commentId: Long = 0L

    var commentPraiseFlag: Boolean = false

}
