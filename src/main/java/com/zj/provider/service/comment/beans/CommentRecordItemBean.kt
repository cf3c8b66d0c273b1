/*
 * Mutable data for one comment item with a no-arg constructor; most String fields are nullable but
 * start as empty strings, and numbers and flags start at zero or false.
 */
package com.zj.provider.service.comment.beans

import com.zj.provider.service.home.feed.beans.VideoSource

class CommentRecordItemBean() {

    var content: String? = ""

    var commentId: Int = 0

    var userCode: String? = ""

    /**
     * The only non-null String here, so it must never be assigned null.
     */
    var commentUserId: String = ""

    var commentUserName: String? = ""

    var avatar: String? = ""

    var sourceId: String? = ""

    var praiseFlag: Boolean = false

    var topFlag: Boolean = false

    var praiseCount: Int = 0

    var time: Long = 0L

    var featureFlag: Boolean = false

    /**
     * Stays null unless set, so readers must check it.
     */
    var videoInfo: VideoSource? = null

}
