/*
 * Wraps a list of comment items; the list is null, not empty, until assigned.
 */
package com.zj.provider.service.comment.beans

class CommentRecordBean() {

    var content: List<CommentRecordItemBean>? = null

}
