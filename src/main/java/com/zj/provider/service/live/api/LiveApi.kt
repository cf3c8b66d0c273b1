/*
 * Wraps live-room and IM endpoint calls in callback-style functions, so callers never handle the
 * service interfaces directly. Each function gets a service from Api: getLiveApi for live
 * endpoints and getIMApi for the block endpoints. It then passes the imported request extension
 * either a lambda that calls one service method or a prebuilt request object. Some calls add a
 * second argument built from a Context, and the ones that accept a nullable Context leave that
 * argument out when it is null. Wherever a trailing lambda is used, the third value it receives is
 * ignored.
 */
package com.zj.provider.service.live.api

import android.content.Context

import com.zj.provider.api.Api
import com.zj.provider.service.im.BlockUserInfo
import com.zj.provider.service.im.api.IMService
import com.zj.provider.service.live.beans.LiveBlockWorkRequest
import com.zj.provider.service.live.beans.LiveGiftRecordInfo
import com.zj.provider.service.live.beans.LiveGiftRetObj
import com.zj.provider.service.live.beans.LiveInfoRetObj
import com.zj.provider.service.live.beans.LiveMessageRequest
import com.zj.provider.service.live.beans.LiveMessageRet
import com.zj.provider.service.live.beans.LiveOnlineUserInfoObj
import com.zj.provider.service.live.beans.LiveRoomInfoRetObj
import com.zj.provider.service.live.beans.LiveRoomSummaryRetObj
import com.zj.provider.service.live.beans.LiveStatusRetObj
import com.zj.provider.service.live.beans.LiveSummaryRetObj
import com.zj.provider.service.live.beans.RecommendLiveRetObj
import com.zj.provider.service.user_level.api.request

/**
 * Holds no fields, so the functions share no state and can be called in any order, each call
 * standing on its own.
 */
object LiveApi {

    /**
     * The null check picks between two request forms. With no Context the call is made without a
     * transform argument, and otherwise a LiveApiGetLiveInfoTransform is built from the context.
     * queryId and queryType are forwarded unchanged in both branches.
     */
    fun getLiveInfo(context: Context?, queryId: Int, queryType: Int, result: ((Boolean, LiveInfoRetObj?) -> Unit)) {

        if (context == null) {
            Api.getLiveApi<LiveService>()
                .request({ it.getLiveInfo(queryId, queryType) }) { isSuccess, data, _ ->
                    result(isSuccess, data)
                }
        } else {
            // with a context the call goes through the user_level request helper
            Api.getLiveApi<LiveService>()
                .request({ it.getLiveInfo(queryId, queryType) }, LiveApiGetLiveInfoTransform(context)) { isSuccess, data, _ ->
                    result(isSuccess, data)
                }
        }

    }

    /**
     * Follows the same Context split as getLiveInfo, with LiverLiveInfoLoader as the extra
     * argument, and the endpoint itself takes no parameters.
     */
    fun getLiverLiveInfo(context: Context?, result: ((Boolean, LiveInfoRetObj?) -> Unit)) {

        if (context == null) {
            Api.getLiveApi<LiveService>()
                .request({ it.getLiverLiveInfo() }) { isSuccess, data, _ ->
                    result(isSuccess, data)
                }
        } else {
            Api.getLiveApi<LiveService>()
                .request({ it.getLiverLiveInfo() }, LiverLiveInfoLoader(context)) { isSuccess, data, _ ->
                    result(isSuccess, data)
                }
        }

    }

    /**
     * The requested page is echoed back as the callback's second value, so the caller learns which
     * page a response answers without tracking it separately.
     */
    fun getWatcherList(isLiver: Boolean, liveId: Int, roomId: Int, page: Int, result: ((Boolean, Int, LiveOnlineUserInfoObj?) -> Unit)) {
        // Every page request asks for 10 entries, so changing page size for callers means changing
        // this value.
        val pageSize = 10
        Api.getLiveApi<LiveService>()
            .request(WatcherListRequest(isLiver, liveId, roomId, page, pageSize)) { isSuccess, data, _ ->
                result(isSuccess, page, data)
            }
    }

    fun getLiveSummary(roomId: Int, liveId: Int, result: ((Boolean, LiveSummaryRetObj?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getLiveSummary(roomId, liveId) }) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * context is used only to build StartNewLiveLoading, while title, coverImage and introduce are
     * sent exactly as given.
     */
    fun startNewLive(context: Context, title: String, coverImage: String, introduce: String, result: ((Boolean, LiveRoomInfoRetObj?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.startNewLive(title, coverImage, introduce) }, StartNewLiveLoading(context)) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * The callback receives the endpoint's String data as a nullable value, so callers must handle
     * null.
     */
    fun stopLive(context: Context, liveId: Int, roomId: Int, result: ((Boolean, String?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.stopLive(liveId, roomId) }, StopLiveLoading(context)) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * A null response stays null rather than becoming an empty list, and a non-null one is copied
     * into a new mutable list.
     */
    fun checkIsLiving(uids: List<Int>, result: ((Boolean, MutableList<LiveStatusRetObj>?) -> Unit)) {
        // @JvmSuppressWildcards keeps the List<Int> value type from appearing as a wildcard type
        // in the JVM signature of the map handed to checkIsLiving.
        val params = mutableMapOf<String, @JvmSuppressWildcards List<Int>>()
        // All ids go under the single key "userIds", and an empty list is still sent as it is.
        params["userIds"] = uids
        Api.getLiveApi<LiveService>()
            .request({ it.checkIsLiving(params) }) { isSuccess, data, _ ->
                result(isSuccess, data?.toMutableList())
            }
    }

    /**
     * img may be null and is forwarded unchanged, and only the success flag reaches the caller.
     */
    fun reportLive(liveId: Int, roomId: Int, img: String?, reportId: Int, result: ((Boolean) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.reportLive(liveId, roomId, img, reportId) }) { isSuccess, _, _ ->
                result(isSuccess)
            }
    }


    /**
     * Goes through the IM service, not the live one. The boolean becomes status 1 for block and 0
     * for unblock, so blockUser(42, false) sends blackUserId 42 with status 0.
     */
    fun blockUser(userId: Int, isBlock: Boolean, result: ((Boolean) -> Unit)) {
        val input = BlockUserInfo()
        input.blackUserId = userId
        input.status = if (isBlock) 1 else 0
        Api.getIMApi<IMService>()
            .request({ it.blockUser(input) }) { isSuccess, _, _ ->
                result(isSuccess)
            }
    }

    /**
     * Only isSuccess is passed on and any returned data is dropped, so the callback reports
     * whether the request succeeded, not the content of the answer.
     */
    fun checkUserBlack(targetUserId: Int, result: ((Boolean) -> Unit)) {
        Api.getIMApi<IMService>()
            .request({ it.checkUserBlack(targetUserId) }) { isSuccess, _, _ ->
                result(isSuccess)
            }
    }

    /**
     * giftScene may be null and is forwarded to the endpoint as it is.
     */
    fun getGiftInfo(giftScene: String?, giftType: String? = null, result: ((Boolean, LiveGiftRetObj?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getGiftInfo(giftScene) }) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }


    /**
     * Passes the prebuilt LiveApiGetIMGiftInfoRequest object to request instead of a lambda.
     */
    fun getIMGiftInfo(giftType: Int, result: ((Boolean, LiveGiftRetObj?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request(LiveApiGetIMGiftInfoRequest) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * There is no trailing callback here: the caller's four-value result is wrapped in
     * SendGiftResult and passed as request's second argument, so how those values are filled
     * depends on that class.
     */
    fun sendGift(context: Context, liveId: Int, roomId: Int, giftId: Int, count: Int, toUser: Int, result: ((Boolean, Int, Int?, String) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({
                it.sendGift(
                    liveId,
                    roomId,
                    giftId,
                    count,
                    toUser
                )
            }, SendGiftResult(result))
    }

    /**
     * As in checkIsLiving, a null response is passed on as null, and a non-null one is copied into
     * a mutable list.
     */
    fun getRecommendLive(liveId: Int, result: ((Boolean, MutableList<RecommendLiveRetObj>?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getRecommendLive(liveId) }) { isSuccess, data, _ ->
                result(isSuccess, data?.toMutableList())
            }
    }

    fun getRoomSummary(userId: Int, result: ((Boolean, LiveRoomSummaryRetObj?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getRoomSummary(userId) }) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * The word list comes straight from the service as a nullable ArrayList<String>, with no
     * copying.
     */
    fun getBlockWorkList(result: ((Boolean, ArrayList<String>?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getBlockWorkList() }) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    fun modifyBlockWork(context: Context, mWord: String, requestMethod: LiveBlockWorkRequest.BlockWorkRequestMethod, result: ((Boolean, Boolean?) -> Unit)) {
        // The request carries the word plus the method string taken from requestMethod, so the
        // kind of change is chosen by that enum value alone.
        val request = LiveBlockWorkRequest()
        request.word = mWord
        request.method = requestMethod.method
        Api.getLiveApi<LiveService>()
            .request({ it.modifyBlockWork(request) }, ModifyBlockWorkLoading(context)) { isSuccess, data, _ ->
                result(isSuccess, data)
            }

    }

    /**
     * liveId and lastId are forwarded in that order, and the list is returned as received.
     */
    fun getGiftRecordList(liveId:Int,lastId:Int,result: ((Boolean, ArrayList<LiveGiftRecordInfo>?) -> Unit)) {
        Api.getLiveApi<LiveService>()
            .request({ it.getGiftRecordList(liveId, lastId) }) { isSuccess, data, _ ->
                result(isSuccess, data)
            }
    }

    /**
     * The service call receives userId, roomId, liveId, the reverse of this function's own
     * parameter order, so the two orders must be kept in step when either signature changes.
     */
    fun inviteLive(liveId: Int, roomId: Int, userId: Int, result: ((Boolean) -> Unit)) {
        Api.getLiveApi<LiveService>()
                .request({ it.inviteLive(userId, roomId, liveId) }) { isSuccess, _, _ ->
                    result(isSuccess)
                }
    }

    fun sendMessage(context: Context, mRoomId: Int, mLiveId: Int, messageStr: String, result: ((Boolean, LiveMessageRet?) -> Unit)) {
        // A fresh LiveMessageRequest is filled with message, liveId and roomId before the call,
        // and SendMessageErrorHandler is built from context.
        val request = LiveMessageRequest()
        request.message = messageStr
        request.liveId = mLiveId
        request.roomId = mRoomId
        Api.getLiveApi<LiveService>()
                .request({ it.sendMessage(request) }, SendMessageErrorHandler(context)) { isSuccess, data, _ ->
                    result(isSuccess, data)
                }
    }

}
