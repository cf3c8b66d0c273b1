/*
 * Holds one entry of a challenge list as plain mutable fields and exposes them through the feed,
 * "more" popup and vote interfaces. Most string getters turn a null or empty field into a single
 * space, so callers never get an empty value from them. getPicUrl and getInsGroupName return an
 * empty string instead, and getDownloadUrl and getInsGroupId pass null through. getType turns the
 * raw type text into a SourceDataType, and the group getters read through the nested group object.
 */
package com.zj.provider.service.challenge.beans

import android.text.TextUtils
import com.ixrazo.baselibrary.data.protocol.GroupInfo
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.common.widget.more.CommonMorePopWindow
import com.zj.provider.service.challenge.proctol.VotesDataIn
import com.zj.provider.service.feed.data.FeedDataIn
import com.zj.provider.service.feed.data.SourceDataType

class DemoListInfo : FeedDataIn, CommonMorePopWindow.CommonIn, VotesDataIn {

    var fullViewNum = 0
    var isFavorite = false
    var viewNum = 0
    var shareNum = 0
    var clapNum = 0
    var favoriteNum = 0
    var commentsNum = 0
    var isGroupDemo: Boolean = false
    var group: GroupInfo? = null
    var isMaxCoins: Boolean = false
    var height = 0
    var width = 0
    var duration: Long = 0
    var bitRate = 0
    var challengeId = 0
    var notFunny = 0
    var funny = 0
    var isClap = false
    var rank = 0
    var coinValue = 0
    var size = 0
    var voteCount: Int = 0
    //视频存储的id
    var sourceId: String? = ""

    var userOpenId: String? = ""
    //视频标题
    var videoTitle: String? = ""

    var videoDescribe: String? = ""
    //视频地址
    var videoRemoteStorageUrl: String? = ""
    //视频预览图地址
    var imgPreviewRemoteStorageUrl: String? = ""

    var downloadVideoUrl: String? = ""

    var countryCode2: String? = ""

    var area: String? = ""

    var createTime: String? = ""

    var authorMobile: String? = ""

    var authorClapCode: String? = ""

    var authorName: String? = ""

    var authorAvatar: String? = ""

    var authorCallingCode: String? = ""

    /**
     * getInsGroupId returns this field, while the group name, icon and challenge id come from
     * group, so the two can differ if only one is set.
     */
    var groupInfoId: String? = ""

    // getter renamed so it does not clash with getType(): SourceDataType
    @get:JvmName("getType_2")
    var type: String? = ""

    /**
     * TextUtils.isEmpty is true for both null and "", so either gives " "; the non-null assertion
     * below is reached only when the field has text.
     */
    override fun getUniqueId(): String {
        return if (TextUtils.isEmpty(sourceId)) {
            " "
        } else sourceId!!
    }

    override fun getPicUrl(): String {
        // Unlike getImagePath, this keeps an empty value as "" and maps only null to "".
        return imgPreviewRemoteStorageUrl ?: ""
    }

    override fun getVideoPath(): String {
        return if (TextUtils.isEmpty(videoRemoteStorageUrl)) {
            " "
        } else videoRemoteStorageUrl!!
    }

    override fun getImagePath(): String {
        return if (TextUtils.isEmpty(imgPreviewRemoteStorageUrl)) {
            " "
        } else imgPreviewRemoteStorageUrl!!
    }

    override fun getViewWidth(): Int {
        return width
    }

    override fun getViewHeight(): Int {
        return height
    }

    override fun getType(): SourceDataType {
        // The type is matched without regard to case: null, "" or "Video" give VIDEO, "GIF" gives
        // GIF, and any unknown value such as "mp4" falls through to IMG.
        if (TextUtils.isEmpty(type) || type.equals("video", ignoreCase = true)) {
            return SourceDataType.VIDEO
        } else if (type.equals("img", ignoreCase = true)) {
            return SourceDataType.IMG
        } else if (type.equals("gif", ignoreCase = true)) {
            return SourceDataType.GIF
        }
        return SourceDataType.IMG
    }

    override fun getAvatarPath(): String {
        return if (TextUtils.isEmpty(authorAvatar)) {
            " "
        } else authorAvatar!!
    }

    override fun getNickname(): String {
        return if (TextUtils.isEmpty(authorName)) {
            " "
        } else authorName!!
    }

    override fun getDesc(): String {
        return if (TextUtils.isEmpty(videoTitle)) {
            " "
        } else videoTitle!!
    }


    override fun getClapsCount(): Int {
        return clapNum
    }

    override fun getShareCount(): Int {
        return shareNum
    }

    override fun isClapped(): Boolean {
        return isClap
    }

    override fun isSelf(): Boolean {
        // The open id is compared with the text form of the logged-in user id, so a null
        // userOpenId never matches.
        return userOpenId == LoginUtils.getUserid().toString()
    }

    override fun getDownloadUrl(): String? {
        return downloadVideoUrl
    }

    override fun isFav(): Boolean {
        return isFavorite
    }

    override fun getInsGroupId(): String? {
        return groupInfoId
    }

    override fun getInsGroupName(): String {
        return group?.groupName ?: ""
    }

    override fun getInsGroupIconUrl(): String? {
        return group?.groupIcon
    }

    override fun getInsChallengeId(): Int {
        // This gives 0 when there is no group or the group has no active challenge.
        return group?.activeChallenge?.id ?: 0
    }


}
