/*
 * Single-comment data; time and id default to zero, and every String is nullable, defaulting to
 * empty.
 */
package com.zj.provider.service.comment.beans

class LastCommentBean() {

    var commentTime: Long = 0

    var commentId: Int = 0

    var commentUserId: String? = ""

    var commentUserName: String? = ""

    var avatar: String? = ""

    var sourceId: String? = ""

    var content: String? = ""

}
