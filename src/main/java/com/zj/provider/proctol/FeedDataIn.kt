/*
 * Describes a feed entry as read-only properties: view, share, clap and comment counts, media and
 * avatar paths, description and display size. It also inherits source type and vote fields.
 */
package com.zj.provider.proctol

import com.zj.provider.service.comment.beans.TopComment

interface FeedDataIn : SourceTypeIn, VotesDataIn {
    val isEpisodeType: Boolean
    val viewCount: Long
    val shareCount: Long
    val avatarPath: String
    val imagePath: String
    val nickname: String
    val clapsCount: Long
    val videoCommentCount: Long
    val videoPath: String
    val videoTopComment: TopComment?
    val authorIdOrUserOpenId: String
    val desc: String
    val viewWidth: Int
    val viewHeight: Int
    val isClapped: Boolean
    fun inDelete(): Boolean
}
