/*
 * Wraps the personal-profile endpoints of PersonalService so that callers get plain callbacks
 * instead of response wrappers. Each method picks a backend client through Api (the CC, Cpv, Ugc
 * or IM variant), gives it a lambda that issues the service call, and gives it a result lambda
 * that unwraps the payload. The caller's callback r then receives the success flag, the unwrapped
 * value and any HttpException.
 */
package com.zj.provider.service.personal

import android.annotation.SuppressLint
import android.content.Context
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.api.base.BaseRetrofit
import com.zj.provider.api.Api
import com.zj.provider.service.home.feed.beans.VideoSource
import com.zj.provider.service.personal.beans.OfflineValueIncomeBean
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.provider.service.user_level.api.errorAccountToast
import com.zj.provider.service.user_level.api.loading
import com.zj.provider.service.user_level.api.request
import io.reactivex.Observable
import retrofit2.HttpException

object PersonalApi {

    /**
     * 获取某id的个人主页
     */
    @SuppressLint("CheckResult")
    fun getPersonalInfo(
        targetUserId: Int,
        r: (Boolean, PersonalInfoBean?, HttpException?) -> Unit
    ) =
        Api.getCCApi<PersonalService>().call(
            {
                // The current user's id and token come from LoginUtils when the call is made, so
                // the request is built for whoever is logged in at that moment.
                it.getUserTargetInfo(
                    LoginUtils.getUserId(),
                    LoginUtils.getToken(),
                    targetUserId
                )
            },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.data, e)
            }
        )

    /**
     * 获取用户点赞视频列表
     */
    @SuppressLint("CheckResult")
    fun getUserClapListVideos(
        pageNum: Int,
        pageSize: Int,
        r: (Boolean, List<VideoSource>?, HttpException?) -> Unit
    ) {
        // Paged list results are read from the response's content field rather than data, and null
        // is passed on when the response itself is null.
        Api.getCpvApi<PersonalService>().request(
            { it.recordClapList(pageNum, pageSize) },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.content, e)
            }
        )
    }

    /**
     * 获取用户收藏视频列表
     */
    @SuppressLint("CheckResult")
    fun getUserFavListVideos(
        pageNum: Int,
        pageSize: Int,
        r: (Boolean, List<VideoSource>?, HttpException?) -> Unit
    ) {
        Api.getCpvApi<PersonalService>().request(
            { it.recordFavoriteList(pageNum, pageSize) },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.content, e)
            }
        )
    }

    /**
     * 获取用户上传视频列表
     */
    @SuppressLint("CheckResult")
    fun getUserUploadListVideos(
        pageNum: Int,
        pageSize: Int,
        featured: Boolean,
        r: (Boolean, List<VideoSource>?, HttpException?) -> Unit
    ) {
        // The featured flag is forwarded unchanged, so the server decides what it filters.
        Api.getUgcApi<PersonalService>().request(
            { it.myUploadList(pageNum, pageSize, featured) },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.content, e)
            }
        )
    }

    /**
     * 设置用户关系为关注
     * 传入context时会先额外通过IM接口请求一次, 之后总会通过CC接口请求
     */
    @SuppressLint("CheckResult")
    fun setUserRelationshipFollow(
        targetUserId: Int,
        state: Int,
        context: Context? = null,
        r: (Boolean) -> Unit
    ): BaseRetrofit.RequestCompo? {
        // The IM request only happens when a context exists, because its loading indicator and
        // account-error toast both need that context.
        if (context != null) {
            Api.getIMApi<PersonalService>().request(
                {
                    it.setUserRelationshipFollow(
                        LoginUtils.getUserId(),
                        LoginUtils.getToken(),
                        targetUserId, state
                    )
                },
                {
                    // Errors on the IM stream are replaced with an empty Observable, so a failure
                    // here ends that stream quietly and does not stop the CC request below.
                    it.loading(context).errorAccountToast(context)
                        .onErrorResumeNext(Observable.empty())
                },
                { bS, baseCCResp, e ->
                    r.invoke(bS)
                }
            )
        }
        // The CC request always runs, whether or not the IM request did. Because r is passed to
        // both result handlers, a caller that supplies a context can get two callbacks, and only
        // the handle for this CC request is returned.
        return Api.getCCApi<PersonalService>().call(
            {
                it.setUserRelationshipFollow(
                    LoginUtils.getUserId(),
                    LoginUtils.getToken(),
                    targetUserId, state
                )
            },
            { bS, baseCCResp, e ->
                r.invoke(bS)
            }
        )
    }

    /**
     * Takes no user arguments, so the request depends only on the service method and the client
     * Api supplies.
     */
    @SuppressLint("CheckResult")
    fun valueIncomeOffline(
        r: (Boolean, OfflineValueIncomeBean?, HttpException?) -> Unit
    ) {
        Api.getCpvApi<PersonalService>().request(
            {
                it.valueIncomeOffline()
            },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.data, e)
            }
        )
    }

    /**
     * 拉黑
     */
    @SuppressLint("CheckResult")
    fun block(
        token: String,
        userid: Int,
        resourceType: String,
        resourceId: Int,
        reason: String,
        r: (Boolean, Boolean?, HttpException?) -> Unit
    ): BaseRetrofit.RequestCompo? {

        // Unlike the other calls, the token and user id come from the arguments, not LoginUtils.
        // The returned handle comes from this single CC call.
        return Api.getCCApi<PersonalService>().call(
            { it.reportBlock(token, userid, resourceType, resourceId, reason) },
            { bS, baseCCResp, e ->
                r.invoke(bS, baseCCResp?.data, e)
            }
        )

    }
}
