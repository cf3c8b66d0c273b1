/*
 * Routes the user from an entry screen when initView runs. Logged-out users go to
 * BootLogonActivity, users for whom isSignUp is true go to PerfectInformationActivity, and the
 * rest go to MainActivity2. On the MainActivity2 path, a notification payload found in the launch
 * intent's "custom" extra is parsed with Gson, and its jump page and ids are forwarded as extras.
 */
package com.ixrazo.elvarix.ui.activity

import com.google.gson.Gson
import com.ixrazo.baselibrary.common.AppManager
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.elvarix.R
import com.ixrazo.elvarix.rebuild.act.MainActivity2
import com.ixrazo.provider.data.protocol.NotificationContent
import com.zj.provider.base.RBaseActivity
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

@PageName("open_page")
class GuideActivity : RBaseActivity() {


    /**
     * 通知跳转参数
     */
    private fun getPushParams(): Array<Pair<String, Any>> {

        // Without an intent or extras, MainActivity2 opens with no notification parameters.
        if (intent == null) {
            return arrayOf()
        }
        val bundle = intent.extras ?: return arrayOf()

        // Gson returns null for a null string, which is why the fields below are read with safe
        // calls and default to empty.
        val pushMessage = bundle.getString("custom")
        val notificationContent =
            Gson().fromJson(pushMessage, NotificationContent::class.java)

        val clickBarToJumpPage = notificationContent?.clickBarToJumpPage ?: ""
        val groupInfoId = notificationContent?.ext?.groupInfoId ?: ""
        val videoId = notificationContent?.ext?.videoId ?: ""
        val ownerId = notificationContent?.ext?.ownerId ?: ""
        // A payload that holds only ownerId forwards nothing, because only the page, group and
        // video fields decide. For example, a page of "" with videoId "7" still forwards all four
        // pairs.
        return if (clickBarToJumpPage.isEmpty() && groupInfoId.isEmpty() && videoId.isEmpty()) arrayOf() else arrayOf(
            "clickBarToJumpPage" to clickBarToJumpPage,
            "groupInfoId" to groupInfoId,
            "videoId" to videoId,
            "ownerId" to ownerId.toString()
        )
    }

    private fun loginJudgment(){
        // The login check comes first, so the isSignUp check in toMain only runs for logged-in
        // users.
        if (LoginUtils.isLogin()){
            toMain()
        }else{
            startAct(this@GuideActivity, "com.ixrazo.logincenter.ui.activity.BootLogonActivity")
            AppManager.getInstance().finishAllActivity()
        }
    }

    private fun toMain(){
        if (LoginUtils.isSignUp()){
            startAct(this@GuideActivity, "com.ixrazo.logincenter.ui.activity.PerfectInformationActivity","from_type" to ElvaRixConstant.JUMP_PERFECTINFO_FROM_THIRDPARTY_LOGIN,"isShowUserInfo" to !(LoginUtils.getNickname().isNullOrEmpty()))
            AppManager.getInstance().finishAllActivity()
        }else{
            // The notification payload is parsed only on this path; the sign-up branch ignores it.
            val pushParams = getPushParams()
            StartActivityUtils.internalStartActivity(
                this,
                MainActivity2::class.java,
                *pushParams
            )
            AppManager.getInstance().finishActivity(this)
        }
    }

    override fun initView() {
        loginJudgment()
    }

    override fun getContentId(): Int = R.layout.main_guide_activity_layout
}
