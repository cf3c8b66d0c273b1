/*
 * Holds one barrage comment's author, text, timeline position, priority and praise state. The
 * isPraised setter copies each non-null value into praiseInfo, so praiseInfo must be created first
 * for the flag to reach it. setPraiseAndCount is the path that keeps praiseCount in step with that
 * flag.
 */
package com.zj.provider.service.barrage.beans

import android.graphics.drawable.Drawable

import com.ixrazo.baselibrary.utils.LoginUtils

class Barrage {

    var userId: Int = 0 // 用户id
    var id: Int = 0
    var userAvatar: Drawable? = null // 头像

    /**
     * 弹幕点赞次数
     */
    var praiseCount = 0
    /**
     * 弹幕是否赞过（设置此属性后会自动修改bean中的ifPraise）
     */
    var isPraised: Boolean? = null
        set(value) {
            field = value
            // A null value is stored but not copied, so praiseInfo.ifPraise keeps its previous
            // value.
            value ?: return
            praiseInfo?.ifPraise = value
        }
    /**
     * 点赞信息
     * 如果有点赞请先创建bean 再 isPraised = xxx
     */
    var praiseInfo: BarragePraiseInfo? = null


    var content = ""
    var timeLine: Int = 0
    var priority: Int = 0// 优先级
    var isInitBarrage: Boolean = false // 是否是初始化时的弹幕
    var feature: Boolean = false
    var sourceId: String = ""
        get() {
            return field
        }

    fun isSelf(): Boolean {
        return userId == LoginUtils.userId
    }

    override fun toString(): String {
        return "Barrage(userId=$userId, priority=$priority, timeLine=$timeLine, content=$content)"
    }

    /**
     * 设置点赞数量 自动保持最终数量
     */
    fun setPraiseAndCount(ifPraise:Boolean) {
        // Example: with praiseCount 3 and isPraised null, passing true gives 4 because null
        // differs from true. Passing true again leaves the count at 4.
        if (ifPraise != isPraised){
            //状态改变才修改点赞数量
            praiseCount += if (ifPraise) +1 else -1
        }
        this.isPraised = ifPraise
    }

    companion object {
        const val PRIORITY_NORMAL = 0 //普通弹幕
        const val PRIORITY_LOCAL_SEND = 1 // 本地发送弹幕
        const val PRIORITY_INIT_BARRAGE = 2 // 初始弹幕
    }
}
