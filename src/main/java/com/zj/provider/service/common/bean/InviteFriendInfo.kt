package com.zj.provider.service.common.bean

/*
{
	"show": true,
	"full": true,
	"limitTime": 0
}
* */
class InviteFriendInfo {
    /**
     * 是否显示 true:显示 false:不显示
     */
    var show: Boolean? = null

    /**
     * 邀请人数是否达到上限 true:到达上限 false:未到达上限
     */
    var full: Boolean? = null

    /**
     * 可领取奖励活动截止时间
     */
    var limitTime: Long? = null
}
