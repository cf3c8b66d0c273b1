package com.ixrazo.baselibrary.data.protocol

import java.io.Serializable

/**
 * Description:视频分类信息 group数据结构（用于flexbox布局）
 */
class GroupInfo : Serializable {
    var videoGroupInfoId: String = ""   //视频分组ID
    var groupName: String = ""          //分组名称
    var groupDesc: String = ""          //分组描述
    var groupIcon: String = ""          //分组图标url
    var isSelect: Boolean = false       //是否选择
    var groupNature: Int = -1           //分组性质：（0：无，1：猜你喜欢，2：推荐）
    /**
     * Default 3 hides a group with no status set on both feed and upload pages.
     */
    var groupStatus: Int = 3            //分组状态：（0：上传页不展示；1：信息流不展示；3：均不展示）
    var activeChallenge: ActiveChallengeInfo? = null // 用户报名挑战 json数据 ActiveChallengeInfo
    var showDemoVideos = false //标记是否在上传页展示 示例视频

    /**
     * Only status 3 counts here; feed display also rejects status 1 and an empty id, and upload
     * display rejects status 0.
     */
    val isVisible: Boolean get() = groupStatus != 3 //3为不展示类型 对所有人不展示

    /**
     * Separate from activeChallenge though of the same type; setting one leaves the other
     * untouched.
     */
    var challengeInfo: ActiveChallengeInfo? = null // 用户报名挑战 json数据 ActiveChallengeInfo

    /**信息流页面是否展示分组数据*/
    fun visibleInFeed() = videoGroupInfoId.isNotEmpty() && groupStatus != 1 && groupStatus != 3

    /**上传页面是否展示分组数据*/
    fun visibleInUpLoad() = groupStatus != 0 && groupStatus != 3

    /**
     * Must stay Serializable because GroupInfo holds it in non-transient fields.
     */
    class ActiveChallengeInfo : Serializable {
        var groupInfoId: String? = ""        //活动页面的id
        var groupName: String? = ""
        var coverImage: String? = ""         //图片地址
        var bannerImage: String? = ""        //图片地址banner
        var startTime: String? = ""          //活动开始时间
        var stopTime: String? = ""           //活动结束时间
        var rewardRules: String? = null      //奖励规则
        var joined: Boolean = false          //当前用户是否已经加入了当前紧张活动
        var clipsVideo: String? = ""         //精彩视频url
        var clipsVideoCover: String? = ""    //精彩视频封面
        var exampleVideo: String? = ""       //示例视频url
        var top3user: List<Top3UserInfo>? = null    //top3 用户数据列表
        var status: Int = 0                  //挑战状态码 -1=未开始，0=进行中，6=已结算
        var latestFinish: Boolean = false    //是否是上一期已结束的挑战
        var introPage: String? = ""          //挑战介绍
        var id: Int = 0                      //挑战的ID
    }

    class Top3UserInfo : Serializable {
        var id: String? = ""    //userId
        var name: String? = ""
        var avatar: String? = ""
    }
}
