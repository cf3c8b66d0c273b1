/*
 * Same shape as the commit result: one nullable Boolean, false by default.
 */
package com.zj.provider.service.comment.beans

class CommentDeleteResult() {

    var ifSuccess: Boolean? = false

}
