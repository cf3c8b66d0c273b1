/*
 * Praise record for one barrage, whose ifPraise is written by Barrage.isPraised.
 */
package com.zj.provider.service.barrage.beans

/**
 * 弹幕点赞信息
 */
class BarragePraiseInfo{
    var praiseId = 0
    var ifPraise = false
    var userId = 0
    var userName = ""
    var avatar = ""
}
