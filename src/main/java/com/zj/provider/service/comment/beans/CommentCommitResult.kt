/*
 * Mutable holder for one nullable Boolean that starts false, so readers must still handle null.
 */
package com.zj.provider.service.comment.beans

class CommentCommitResult() {

    var ifSuccess: Boolean? = false

}
