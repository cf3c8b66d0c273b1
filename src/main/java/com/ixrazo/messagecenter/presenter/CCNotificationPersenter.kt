/*
 * Requests one page of the logged-in user's notifications through CCNotificationService and hands
 * it to the view: the raw JSON string is decoded with Gson into CCNotificationBean, and isRefresh
 * is passed back unchanged.
 */
package com.ixrazo.messagecenter.presenter

import com.google.gson.Gson
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.messagecenter.presenter.view.CCNotificationView
import com.ixrazo.messagecenter.service.CCNotificationService
import com.ixrazo.provider.data.protocol.CCNotificationBean
import javax.inject.Inject

class CCNotificationPersenter @Inject constructor()
    : BasePresenter<CCNotificationView>() {

    @Inject
    lateinit var mService: CCNotificationService

    fun getUserNotificationList(page: Int,isRefresh: Boolean) {
        if (!checkNetWork()) return

        // Page size is fixed at 9, which CCNotificationActivity relies on when deciding whether
        // more pages may follow.
        mService.userNotificationList(LoginUtils.getUserid(), LoginUtils.getToken(),page,9)
                .execute(object : BaseSubscriber<String?>(mView) {
                    override fun onNext(t: String?) {
                        t?.let { mView.onUserNotificationListResult(Gson().fromJson(t,CCNotificationBean::class.java),isRefresh) }
                    }
                }, lifecycleProvider)
    }
}
