/*
 * Drives the user profile screen: it reads the signed-in user's info, fetches a head picture
 * token, uploads the picture and saves a profile field. Each method except getUserSelfInfo shows
 * loading before calling UserInfoApi and hides it in the callback. It then forwards a non-null
 * data payload to the view, and a failure only hides loading.
 */
package com.ixrazo.usercenter.presenter

import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.usercenter.presenter.view.UserInfoView
import com.ixrazo.usercenter.service.UserInfoService
import com.zj.provider.service.common.CommonApi
import com.zj.provider.service.home.user.UserInfoApi
import okhttp3.MultipartBody
import okhttp3.RequestBody
import javax.inject.Inject

class UserInfoPresenter : BasePresenter<UserInfoView>() {

    @Inject
    lateinit var mService: UserInfoService

    fun getUserSelfInfo() {
        if (!checkNetWork())
            return
        // This call shows no loading, and a failed result gives the view no callback.
        CommonApi.getUserInfo(false, result = { isSuccess, principal, _ ->
            if (isSuccess) {
                getMView().onUserSelfInfoResult(principal!!)
            }
        })
    }

    fun getHeadPicToken() {
        if (!checkNetWork(true))
            return
        getMView().showLoading()
        UserInfoApi.getHeadPicToken { isSuccess, principal, _ ->
            getMView().hideLoading()
            if (isSuccess && principal != null) {
                val picToken = principal.data
                picToken?.let {
                    getMView().onHeadPicTokenResult(picToken)
                }
            }
        }
    }

    fun setUsetInfo(userid: Int, token: String, utype: Int, update_content: String, areacode : String) {
        if (!checkNetWork())
            return
        getMView().showLoading()
        // utype and update_content are echoed to onUserSettingResult with the returned data, so
        // the view knows which field the reply belongs to.
        UserInfoApi.setUsetInfo(userid,token,utype,update_content,areacode){ isSuccess, principal, exception ->
            getMView().hideLoading()
            if (isSuccess && principal != null) {
                val result = principal.data
                result?.let {
                    getMView().onUserSettingResult(result, utype, update_content)
                }
            }
        }
    }

    fun uploadHeadPic(token: RequestBody, extension: RequestBody, part: MultipartBody.Part) {
        if (!checkNetWork(true))
            return
        getMView().showLoading()
        // The two RequestBody values and the file part are passed as they stand to
        // UserInfoApi.uploadHeadPic.
        UserInfoApi.uploadHeadPic(token, extension, part){ isSuccess, principal, exception ->
            getMView().hideLoading()
            if (isSuccess && principal != null) {
                val result = principal.data
                result?.let {
                    getMView().onloadHeadPicResult(it)
                }
            }
        }
    }
}
