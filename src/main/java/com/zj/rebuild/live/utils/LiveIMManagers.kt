/*
 * Wraps the live IM channel. joinToLiveRoom and leaveLiveRoom send the same LiveReqInfo to
 * LiveIMHelper. roomMessage registers a lifecycle-bound observer with IMHelper that turns each
 * pushed LiveInfoEn into a typed bean by its msgType and hands the type and bean to the caller's
 * callback. The uniqueObserverCode given to roomMessage is the same key queryUIObserver later
 * passes to IMHelper, so callers pair the two to drop a subscription. No state is kept besides the
 * log tag.
 */
package com.zj.rebuild.live.utils

import android.util.Log

import androidx.lifecycle.LifecycleOwner

import com.zj.ccIm.core.IMHelper
import com.zj.ccIm.live.LiveIMHelper
import com.zj.ccIm.live.LiveInfoEn
import com.zj.ccIm.live.LiveReqInfo
import com.zj.database.entity.MessageInfoEntity
import com.alibaba.fastjson.JSON
import com.ixrazo.baselibrary.utils.RequestHeaderInfoUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.zj.provider.service.live.beans.im.LiveDanMuMessageInfo
import com.zj.provider.service.live.beans.im.LiveGiftMessageInfo
import com.zj.provider.service.live.beans.im.LiveRoomWarningMessageInfo
import com.zj.provider.service.live.beans.im.LiveSparkChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveStatusChangMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserChangeMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserFollowMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserJoinMessageInfo
import com.zj.provider.service.live.beans.im.LiveUserKickOutMessageInfo

/**
 * 直播间信道管理工具
 */
class LiveIMManagers {
    /**
     * Tag used by both the connection log and the parse error log.
     */
    val TAG = LiveIMManagers::class.java.simpleName

    /**
     * 加入房间
     */
    fun joinToLiveRoom(mIsLiver: Boolean, mLiveId: Int, mRoomId: Int, mUserId: Int) {
        LiveIMHelper.apply {
            // liveId is widened to Long for LiveReqInfo; the other fields pass through unchanged.
            joinToLiveRoom(
                LiveReqInfo(
                    roomId = mRoomId, liveId = mLiveId.toLong(), isLiver = mIsLiver, userId = mUserId
                )
            )

            //监听连接状态
            setLiveConnectionListener {
                Log.d(TAG, "===LiveConnection===$it")
            }
        }
    }

    /**
     * 离开房间
     */
    fun leaveLiveRoom(mIsLiver: Boolean, mLiveId: Int, mRoomId: Int, mUserId: Int) {
        // Builds the request from the same four values, with the same Long conversion, as
        // joinToLiveRoom.
        LiveIMHelper.leaveLiveRoom(
            LiveReqInfo(
                roomId = mRoomId,
                liveId = mLiveId.toLong(),
                isLiver = mIsLiver,
                userId = mUserId
            )
        )
    }

    /**主动销毁订阅的 UI 事件*/
    fun queryUIObserver(uniqueObserverCode: String) {
        // Passes the code straight to IMHelper; it should be the one used with roomMessage.
        IMHelper.queryUIObserver(uniqueObserverCode)
    }

    /**
     * 接收房间内推送消息
     */
    fun roomMessage(
        uniqueObserverCode: String,
        lifecycleOwner: LifecycleOwner,
        ret: (String, Any) -> Unit
    ) {
        if (LiveInfoEn::class.java as Class<*> == MessageInfoEntity::class.java) {
            throw IllegalStateException("please use [ChannelRegisterInfo] to register message observer!")
        }
        // The observer is registered under uniqueObserverCode and bound to lifecycleOwner; the
        // listener ignores its other arguments and handles only a non-null t.
        IMHelper.addTransferObserver(
            LiveInfoEn::class.java, LiveInfoEn::class.java,
            uniqueObserverCode, lifecycleOwner
        ).build().listen { t, messages, _ ->
            t?.let {
                // A parse failure in any branch is caught and logged, so ret is not called for
                // that message. A msgType that matches no branch is dropped without a log.
                try {
                    when (it.msgType) {
                        "live_room_warning", "live_room_frozen" -> {
                            // Warning and frozen messages share one bean type; ret still receives
                            // the original msgType, so the caller can tell them apart.
                            val data = JSON.parseObject(
                                it.content,
                                LiveRoomWarningMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "live_status_change" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveStatusChangMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "live_user_change" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveUserChangeMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "user_join" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveUserJoinMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "gift_received" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveGiftMessageInfo::class.java
                            )
                            //查看当前APP语言
                            //A.当前APP语言有对应翻译，则查询对应翻译进行展示
                            //B.当前APP语言无对应翻译，查询默认翻译（英文），如果无默认翻译 再匹配第一条翻译内容进行展示
                            val systemLocale = RequestHeaderInfoUtils.getAppSystemLocale()

                            // All entries whose area equals the app locale are collected into
                            // itemList. An English entry becomes defItem, and the last one wins if
                            // there are several. When the locale is itself English, English
                            // entries go to itemList instead.
                            var displayItem: LiveGiftMessageInfo.MultiLanguage? = null
                            var defItem: LiveGiftMessageInfo.MultiLanguage? = null
                            val itemList = ArrayList<LiveGiftMessageInfo.MultiLanguage>()
                            data.multiLanguage?.forEach { language ->
                                if (language.area == systemLocale) {
                                    itemList.add(language)
                                } else if (MultilingualUtils.en == language.area) {
                                    defItem = language
                                }
                            }

                            //处理B
                            displayItem = defItem
                            // When no English entry exists, the fallback is the first translation
                            // in the list, whether or not it matched.
                            if (displayItem == null && data.multiLanguage?.isNotEmpty() == true) {
                                displayItem = data.multiLanguage?.get(0)
                            }

                            //进行最后处理
                            if (itemList.size == 0 && displayItem != null) {
                                itemList.add(displayItem!!)
                            }
                            // The list is replaced even when it is empty, so a null multiLanguage
                            // reaches ret as an empty list.
                            data.multiLanguage = itemList
                            ret.invoke(it.msgType, data)
                        }
                        "dan_mu" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveDanMuMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "user_kick_out" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveUserKickOutMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        // Follow updates use the shared constant from LiveClientType rather than
                        // an inline string.
                        LiveClientType.TYPE_LIVE_USER_FOLLOW -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveUserFollowMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                        "spark_change" -> {
                            val data = JSON.parseObject(
                                it.content,
                                LiveSparkChangMessageInfo::class.java
                            )
                            ret.invoke(it.msgType, data)
                        }
                    }

                } catch (e: Exception) {
                    // If e.message is null, the log shows the text null.
                    Log.e(TAG, e.message.toString())
                }
            }
        }
    }
}
