/*
 * Maps a network VideoSource onto a DailyClipsBeanEntity, replacing missing numbers with defaults.
 */
package com.zj.provider.service.feed.beans

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.zj.provider.service.home.feed.data.SourceDataType

fun VideoSource.convert():DailyClipsBeanEntity?{
    return DailyClipsBeanEntity().run {
        this.sourceId = this@convert.sourceId
        // IMG and GIF sources get ptype 6, and every other source type gets 4.
        this.ptype = when (this@convert.sourceType) {
            SourceDataType.IMG, SourceDataType.GIF -> 6
            else -> //video
                4
        }
        // A null userOpenId parses "-1" to -1. A non-numeric id such as "abc" throws, and the
        // catch also gives -1.
        this.userid = try {
            Integer.parseInt(this@convert.userOpenId ?: "-1")
        } catch (e: Exception) {
            -1
        }
        username = this@convert.authorName
        headpic = this@convert.authorAvatar
        userOpenId = this@convert.userOpenId
        videoTitle = this@convert.videoTitle
        // subject copies the entity's videoTitle, which is assigned just above, so this order must
        // stay.
        subject = videoTitle
        videoRemoteStorageUrl = this@convert.videoRemoteStorageUrl
        imgPreviewRemoteStorageUrl = this@convert.imgPreviewRemoteStorageUrl
        downloadVideoUrl = this@convert.downloadVideoUrl
        duration = this@convert.duration?.toDouble()?:0.0
        // A missing width or height defaults to 1, not 0. pixel reads these values, so width 720
        // with a null height gives "720x1".
        width = (this@convert.width ?: 1).toInt()
        height = (this@convert.height ?: 1).toInt()
        size = (this@convert.size ?: 0).toInt()
        share = (this@convert.shareNum ?: 0).toInt()
        clapNum = (this@convert.clapNum ?: 0).toInt()
        // praise_num repeats clapNum, just as share and shareNum both come from shareNum.
        praise_num = (this@convert.clapNum ?: 0).toInt()
        favoriteNum = (this@convert.favoriteNum ?: 0).toInt()
        shareNum = (this@convert.shareNum ?: 0).toInt()
        commentsNum = (this@convert.commentCount ?: 0).toInt()
        viewNum = (this@convert.viewNum ?: 0).toInt()
        fullViewNum = (this@convert.fullViewNum ?: 0).toInt()
        coinValue = (this@convert.coinValue ?: 0).toInt()
        praise_status = if (this@convert.isClap) 1 else 0
        pixel = "${this.width}x${this.height}"
        this.challengeId = this@convert.insChallengeId
        this.challengeStatus = this@convert.challengeStatus
        this.isGroupDemo = this@convert.isGroupDemo
        this.authorName = this@convert.authorName
        this.url_cover = this@convert.imgPreviewRemoteStorageUrl
        this.url_video = this@convert.videoRemoteStorageUrl
        // A null or empty avatar becomes "" here, while headpic keeps the raw value.
        this.authorAvatar = if(this@convert.authorAvatar.isNullOrEmpty()) "" else this@convert.authorAvatar
        this.authorClapCode = this@convert.authorClapCode
        this.group = this@convert.group
        this
    }
}
