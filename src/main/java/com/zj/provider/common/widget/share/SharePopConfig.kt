package com.zj.provider.common.widget.share

/**
 * What the share pop shows besides the share targets: its titles and the favourite, report, delete
 * and dislike actions. A plain config is someone else's video (favourite, report, dislike); the
 * factories give the other places' sets.
 */
class SharePopConfig {
    var showTitle = false
    var title: String? = null
    var showSubTitle = false
    var subTitle: String? = null
    var isShowFav = true
    var isShowReport = true
    var isShowDelete = false
    var isShowDisLike = true
    var isShowDownload = false
    var isAlreadyFavorite = false
    @set:JvmName("setAlreadyFavoriteOf")
    var alreadyFavorite: Boolean by this::isAlreadyFavorite

    companion object {
        /** One's own video: it can be deleted, not reported or disliked. */
        fun createBySelf() = SharePopConfig().apply { isShowReport = false; isShowDisLike = false; isShowDelete = true }

        /** A live room: share targets only. */
        fun createByLive() = SharePopConfig().apply { isShowFav = false; isShowReport = false; isShowDisLike = false }

        /** A video in a vote: favourite and report. */
        fun createByVote() = SharePopConfig().apply { isShowDisLike = false }

        /** A challenge video: favourite and report. */
        fun createByChallenge() = SharePopConfig().apply { isShowDisLike = false }

        /** A clap house of the chat: share targets under a title. */
        fun createByIMClapHouse() = createByLive().apply { showTitle = true }
    }
}
