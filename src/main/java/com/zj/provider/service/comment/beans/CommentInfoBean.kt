/*
 * Holds two counts for a source; both start at zero and are non-null, while sourceId may be null.
 */
package com.zj.provider.service.comment.beans

class CommentInfoBean() {

    var sourceId: String? = ""

    var commentCount: Long = 0

    var commentUserCount: Long = 0

}
