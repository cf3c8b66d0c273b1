/*
 * Sends the app's common server requests, such as behavior events, watermarks, upload checks,
 * content rewards, banners, invites, notices, user info, sign-in, task awards, video removal,
 * friend requests, store-review state, play-time uploads, withdrawals and reports. Most methods
 * pick a shared client from Api, hand its request method a call (a lambda on CommonService or a
 * named call object) and a result handler that turns the outcome into the caller's callback.
 * pingServer builds its own client instead. Some methods first read the user id and token from
 * LoginUtils and return with no request and no callback when the user is not logged in. The object
 * keeps no state of its own.
 */
package com.zj.provider.service.common

import com.ixrazo.baselibrary.data.protocol.CcReViewDownLoadBean
import com.ixrazo.baselibrary.data.protocol.GuideNoticeBean
import com.ixrazo.baselibrary.data.protocol.PrepaidOperatorInfo
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.BaseApi
import com.zj.api.interceptor.HeaderProvider
import com.zj.api.interceptor.UrlProvider
import com.zj.provider.api.Api
import com.zj.provider.api.base.getBaseHeader
import com.zj.provider.api.base.getCcUrl
import com.zj.provider.api.base.getCoreUrl
import com.zj.provider.api.config.NewApiErrorHandler
import com.zj.provider.privilege.new_.PiggyBankManager
import com.zj.provider.service.common.bean.BannerConfigBean
import com.zj.provider.service.common.bean.ContentRewardBean
import com.zj.provider.service.common.bean.InviteFriendInfo
import com.zj.provider.service.common.bean.InviteRequestInfo
import com.zj.provider.service.common.bean.RemoveVideoBean
import com.zj.provider.service.common.bean.ReportConfigBean
import com.zj.provider.service.common.bean.StoreReViewGetStateBean
import com.zj.provider.service.common.bean.UploadVideoPlayTimeBean
import com.zj.provider.service.common.bean.VideoPlayTimeParamsBean
import com.zj.provider.service.login.users.Principal
import retrofit2.HttpException

object CommonApi {


    /*
 * 用户操作事件上报
 * */
    fun behaviorEvent(
        eventType: String,
        sourceId: String,
        pullFrom: String,
        r: ((Boolean) -> Unit)? = null
    ) {
        // Only the success flag reaches r, and the response data and error are dropped; with r
        // null the request is fire-and-forget.
        Api.getCpvApi<CommonService>()
            .request({ it.behaviorEvent(eventType, sourceId, pullFrom) }) { isSuccess, _, _ ->
                r?.invoke(isSuccess)
            }
    }

    /*
 * 获取图片/视频水印地址
 * */
    fun appOssWatermark(
        sourceId: String, pic: String,
        result: (Boolean, CcReViewDownLoadBean?, String, String, HttpException?) -> Unit
    ) {
        // sourceId and pic go to the callback object as well as the call, so the handler has them
        // when it builds the caller's result.
        Api.getUgcApi<CommonService>()
            .request(AppOssWatermarkCall(sourceId), AppOssWatermarkCallback(result, sourceId, pic))
    }

    /**
     * onResult gets the request's success flag in the isAbuse slot and the response data in the
     * isBlack slot.
     */
    fun checkUpload(onResult: (isAbuse: Boolean?, isBlack: Boolean?, exception: HttpException?) -> Unit) {
        Api.getUgcApi<CommonService>()
            .request(CheckUploadCall) { isSuccess, data, throwable ->
                onResult(isSuccess, data, throwable)
            }
    }

    /*
 * 内容奖励
 * */
    fun contentReward(
        info: PiggyBankManager.ContentInfo, ts: Long,
        onResult: (
            success: Boolean,
            data: ContentRewardBean?,
            exception: HttpException?
        ) -> Unit
    ) {
        // If the base headers cannot be read, the caller gets (false, null, null) at once and no
        // request is sent.
        val baseHeaders = try {
            getBaseHeader().headers()
        } catch (e: Exception) {
            onResult.invoke(false, null, null)
            return
        }
        // 在基础请求头上附加时间戳
        val header = ContentRewardHeaderProvider(baseHeaders, ts)
        // Uses a client built for this request from the core URL, the wrapped header provider and
        // NewApiErrorHandler, so the extra header is sent only with this call and not through the
        // shared core client.
        Api.getDefaultApi<CommonService, NewApiErrorHandler>(getCoreUrl(), header, NewApiErrorHandler)
            .request(ContentRewardCall(info)) { isSuccess, data, throwable ->
                onResult(isSuccess, data, throwable)
            }
    }

    /**
     * 获取banner配置
     */
    fun getBannerConfig(
        bannerLocation: Int,
        onResult: (success: Boolean, data: List<BannerConfigBean>?, exception: HttpException?) -> Unit
    ) {
        Api.getCoreApi<CommonService>()
            .request({ it.getBannerConfig(bannerLocation) }) { isSuccess, data, throwable ->
                onResult(isSuccess, data, throwable)
            }
    }

    /*
 * 获取邀请弹窗信息
 * */
    fun getInviteClose(onResult: (success: Boolean, data: String?, exception: HttpException?) -> Unit) {
        // The request and callback are named objects instead of inline lambdas, and the raw
        // outcome is adapted by InviteCloseCallback.
        Api.getCCApi<CommonService>()
            .request(InviteCloseCall, InviteCloseCallback(onResult))
    }

    /*
  * 获取邀请链接
  * */
    fun getInviteConfig(
        info: InviteRequestInfo,
        onResult: (success: Boolean, data: InviteFriendInfo?, exception: HttpException?) -> Unit
    ) {
        // The handler is passed as a method reference to its invoke, so
        // GetInviteConfigResultHandler must take the (success, data, error) arguments that request
        // supplies.
        Api.getCCApi<CommonService>()
            .request(InviteConfigCall(info), GetInviteConfigResultHandler(onResult)::invoke)
    }

    /*
 * 获取未读消息
 * */
    fun getNotify(onResult: (success: Boolean, data: GuideNoticeBean?, count: Int?) -> Unit) {
        // The call lambda builds GetNotifyCall from the service instance. Here the callback's
        // third argument is a count, not an exception.
        Api.getCCApi<CommonService>()
            .request({ GetNotifyCall(it) }, GetNotifyResultHandler(onResult)::invoke)
    }

    /**
     * 获取举报的配置tag
     */
    fun getReportConfig(
        type: String,
        onResult: (
            success: Boolean,
            data: ReportConfigBean?
        ) -> Unit
    ) {
        // The exception is dropped, so callers see only success and the config.
        Api.getCoreApi<CommonService>()
            .request({ it.getReportConfig(type) }) { isSuccess, data, _ ->
                onResult(isSuccess, data)
            }
    }


    /**
     * 获取用户信息，如果未登录则不获取用户
     */
    fun getUserInfo(withNotify: Boolean, result: ((Boolean, Principal, String) -> Unit)? = null) {
        val userId = LoginUtils.getUserId()
        val token = LoginUtils.getToken()
        // An id of 0 or an empty token counts as logged out. The method then returns without
        // invoking result, so callers cannot tell this apart from a request that never finishes.
        if (userId == 0 || token.isEmpty()) {
            return
        }
        // The id and token read above are sent explicitly with the call instead of coming from
        // headers.
        Api.getCCApi<CommonService>()
            .request({ UserInfoCall(userId, token)(it) }, UserInfoResultHandler(withNotify, result)::invoke)
    }
    fun operatorByCountry(
        country: String,
        onResult: (success: Boolean, data: List<PrepaidOperatorInfo>?, exception: HttpException?) -> Unit
    ) {
        Api.getCCApi<CommonService>()
            .request({ OperatorByCountryCall(country)(it) }, OperatorByCountryResultHandler(onResult)::invoke)
    }

    /*
 * 签到
 * */
    fun performSign(
        day: Int,
        onResult: (
            success: Boolean,
            data: Any?,
            exception: HttpException?
        ) -> Unit
    ) {
        Api.getCCApi<CommonService>()
            .request({ PerformSignCall(day)(it) }, PerformSignResultHandler(onResult)::invoke)
    }


    /**
     * ping 服务器
     */
    fun pingServer() {
        // A new client is built on every ping, with no result handler, so the outcome is ignored.
        BaseApi.create<CommonService>()
            .baseUrl(object : UrlProvider() {
                // getCcUrl() is read each time url() is asked for, so a changed CC base URL is
                // picked up.
                override fun url(): String {
                    return getCcUrl().url()
                }
            })
            .build()
            .request({ it.pingServer() })
    }
    /*
 * 领取任务奖励
 * */
    fun receiveTaskAwards(
        type: String,
        onResult: (success: Boolean, msg: Boolean?, exception: HttpException?) -> Unit
    ) {
        // The award type is bound into ReceiveTaskAwardsCall, and ReceiveTaskAwardsCallback adapts
        // the result to (success, flag, error).
        Api.getCCApi<CommonService>()
            .request({ ReceiveTaskAwardsCall(type)(it) }, ReceiveTaskAwardsCallback(onResult))
    }

    /*
 * 删除视频
 * */
    fun removeVideo(
        sourceId: String,
        result: ((Boolean) -> Unit)? = null
    ) {
        // The id travels in a RemoveVideoBean body rather than as a plain parameter.
        val mRemoveVideoBean = RemoveVideoBean().apply { id = sourceId }
        Api.getUgcApi<CommonService>()
            .request(RemoveVideoRequest(mRemoveVideoBean), RemoveVideoCallback(result))
    }

    /**
     * 请求添加聊天好友
     * @param targetUId 对方id
     */
    fun requestAddFriend(
        targetUId: Int,
        byType: Int,
        cid: String,
        onResult: (success: Boolean, data: String?, exception: String?) -> Unit
    ) {
        // cid goes only to the callback, not to the request, and errors reach onResult as a
        // String.
        Api.getCCApi<CommonService>()
            .request(RequestAddFriendRequest(targetUId, byType), RequestAddFriendCallback(onResult, cid))
    }

    /*
 * 获取审核状态
 * */
    fun storeReviewGetStatus(
        withdrawalCheck: Boolean,
        onGot: (bean: StoreReViewGetStateBean) -> Unit
    ) {
        val userId = LoginUtils.getUserId()
        val token = LoginUtils.getToken()
        // Same login guard as getUserInfo: when logged out, onGot is never called.
        if (userId == 0 || token.isEmpty()) {
            return
        }
        // Results with null data are dropped, so onGot only ever receives a real bean and is not
        // called on failure.
        Api.getCCApi<CommonService>()
            .request(
                StoreReviewGetStatusRequest(userId, token, withdrawalCheck),
                StoreReviewGetStatusCallback { data -> if (data != null) onGot(data) }
            )
    }

    /*
 * 审核弹窗
 * */
    fun storeReviewPopUP() {
        val userId = LoginUtils.getUserId()
        val token = LoginUtils.getToken()
        if (userId == 0 || token.isEmpty()) {
            return
        }
        // No result handler is given, so the pop-up request is fire-and-forget.
        Api.getCCApi<CommonService>()
            .request({ it.storeReviewPopUP(userId, token) })
    }

    /*
 * 上报视频播放时长
 * */
    fun uploadVideoPlayTime(
        bean: VideoPlayTimeParamsBean,
        result: (Boolean, UploadVideoPlayTimeBean?) -> Unit
    ) {
        // Unlike contentReward, a failure to read the headers returns silently and result is never
        // invoked.
        val baseHeaders = try {
            getBaseHeader().headers()
        } catch (e: Exception) {
            return
        }
        // The headers are built from the play-time bean as well as the base headers, so both must
        // describe the same upload as the request body.
        val header = UploadVideoPlayTimeHeaders(baseHeaders, bean)
        Api.getDefaultApi<CommonService, NewApiErrorHandler>(getCoreUrl(), header, NewApiErrorHandler)
            .request(UploadVideoPlayTimeRequest(bean), UploadVideoPlayTimeCallback(result))
    }

    /**
     * 余额提现
     */
    fun userWithdrawByBalance(
        type: String,
        cents: Int,
        cid: String,
        onResult: (cid: String?) -> Unit
    ) {
        // onResult fires only on success and echoes back the caller's cid. A failure produces no
        // callback.
        Api.getCCApi<CommonService>()
            .request(UserWithdrawByBalanceRequest(type, cents)) { isSuccess, _, _ ->
                if (isSuccess) onResult(cid)
            }
    }

    /**
     * 礼品卡提现
     */
    fun userWithdrawByGiftCard(
        type: String,
        cents: Int,
        email: String,
        id: Int,
        onResult: (Boolean, String, Int) -> Unit
    ) {
        // Type, amount, email and id all go into the request, and the callback adapts the result
        // to (Boolean, String, Int).
        Api.getCCApi<CommonService>()
            .request(UserWithdrawByGiftCardRequest(type, cents, email, id), UserWithdrawByGiftCardCallback(onResult))
    }

    /*
 * 视频举报接口
 * */
    fun videoAccusationSend(
        sourceId: String,
        memo: String,
        desc:String = ""
    ) {
        // desc defaults to an empty string, and the outcome is not reported.
        Api.getUgcApi<CommonService>()
            .request({ it.videoAccusationSend(sourceId, memo, desc) })
    }

    /*
 * 不喜欢 发送接口
 * */
    fun videoDislikeSend(
        type: Int,
        dataId: String
    ) {
        // This is the only method using the new-feed client, and it is fire-and-forget like the
        // report call.
        Api.getNewFeedApi<CommonService>()
            .request({ it.videoDislikeSend(type, dataId) })
    }


}
