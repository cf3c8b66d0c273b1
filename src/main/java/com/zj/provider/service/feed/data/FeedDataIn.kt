/*
 * Declares the display data for one feed item: vote data plus its media type and paths, view size,
 * author avatar and nickname, description, and clap, favourite and share state.
 */
package com.zj.provider.service.feed.data

import com.zj.provider.service.challenge.proctol.VotesDataIn

interface FeedDataIn: VotesDataIn {
    val type: SourceDataType
    val avatarPath: String
    val nickname: String
    val viewWidth: Int
    val viewHeight: Int
    val imagePath: String
    val videoPath: String
    val desc: String
    val isClapped: Boolean
    val isFav: Boolean
    val clapsCount: Int
    val shareCount: Int
}
