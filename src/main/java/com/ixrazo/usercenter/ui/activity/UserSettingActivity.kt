/*
 * Settings screen that builds its toolbar, log-out and delete buttons and WiFi-mode switch from
 * LoginUtils state, then routes each row click to a web page, another screen or a confirmation
 * dialog. The activity is the listener for the clear-cache, log-out and delete dialogs, so a
 * confirmation comes back into clearCache, logOut or delete. onResume refreshes the cache size and
 * language label each time the screen shows. The WiFi switch saves its state to LoginUtils and
 * posts a volume event on the bus. injectComponent builds the presenter through Dagger and then
 * points it back at this view.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import android.widget.CompoundButton

import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.common.NewVersionStatisticsUtils
import com.ixrazo.baselibrary.event.CloseOrOpenVolumeEvent
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.GlideCacheUtil
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.utils.language.MultilingualUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerUserSettingComponent
import com.ixrazo.usercenter.injection.module.UserSettingModule
import com.ixrazo.usercenter.presenter.UserSettingPresenter
import com.ixrazo.usercenter.presenter.view.UserSettingView
import com.ixrazo.usercenter.utils.UserSetDialogShowUtils
import com.ixrazo.usercenter.widgets.dialog.ClearCacheDialogView
import com.ixrazo.usercenter.widgets.dialog.DeleteDialogView
import com.ixrazo.usercenter.widgets.dialog.LogOutDialogView
import com.zj.provider.base.AppConstantsManager
import com.zj.provider.service.main.MainApi
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName
import kotlinx.android.synthetic.main.user_activity_user_setting.*

@PageName("setting")
class UserSettingActivity : BaseMvpActivity<UserSettingPresenter>(), UserSettingView, View.OnClickListener,
    ClearCacheDialogView.OnClearCacheListener, LogOutDialogView.OnLogOutListener,
    CompoundButton.OnCheckedChangeListener,DeleteDialogView.OnLogOutListener {

    override fun setContent(): Any? {
        return R.layout.user_activity_user_setting
    }

    override fun hasToolbar(): Boolean {
        return true
    }
    override fun initView() {
        val s = getString(R.string.Settings)
        setToolbar(s, true)

        // The localized log-out template gets the current nickname formatted into it.
        mBtnLogOut.text = String.format(getString(R.string.Log_Out_), LoginUtils.nickname)
        mBtnDelete.text = getString(R.string.Delete_Account)

        // The switch color comes only from setSwitchButtonStyle, not from isChecked, so it is
        // applied explicitly here; it also writes the same isWIFIMode value back.
        setSwitchButtonStyle(LoginUtils.isWIFIMode)
        mUserWIFIModeSwitchButton.isChecked = LoginUtils.isWIFIMode
        // When showLoginButton is false, the separator line is hidden together with the button.
        if (!LoginUtils.showLoginButton) {
            mLogOutLine?.visibility = View.GONE
            mBtnLogOut?.visibility = View.GONE
        }

        // The delete button is shown only when showVideoUpload is true, otherwise it is removed
        // from layout.
        if (LoginUtils.showVideoUpload) {
            mBtnDelete?.visibility = View.VISIBLE
        } else {
            mBtnDelete?.visibility = View.GONE
        }
    }

    // Every clickable row shares the single onClick, and the switch reports to onCheckedChanged.
    override fun setListener() {
        mUserPrivacyPolicy.setOnClickListener(this)
        mTermsOfService.setOnClickListener(this)
        mUserCopyrightPiracy.setOnClickListener(this)
        mUserClearCache.setOnClickListener(this)
        mUserChooseLanguageLayout.setOnClickListener(this)
        mUserAbout.setOnClickListener(this)
        mBtnLogOut.setOnClickListener(this)
        mBtnDelete.setOnClickListener(this)
        mUserWIFIModeSwitchButton.setOnCheckedChangeListener(this)
    }

    override fun onClick(v: View) {
        // The web rows all open WebActivity by class name, and the WEBPATH extra chooses the page;
        // the terms row passes TERMS_PIRACY. Ids not matched here do nothing.
        when (v.id) {
            //隐私政策
            R.id.mUserPrivacyPolicy -> {
                startAct(
                    this,
                    "com.ixrazo.webcenter.ui.activity.WebActivity",
                    JumpFieldConstant.WEBPATH to JumpFieldConstant.PRIVACY_POLICY
                )
            }
            //版权侵权
            R.id.mUserCopyrightPiracy -> {
                startAct(
                    this,
                    "com.ixrazo.webcenter.ui.activity.WebActivity",
                    JumpFieldConstant.WEBPATH to JumpFieldConstant.COPYRIGHT_PIRACY
                )
            }
            //清除缓存
            R.id.mUserClearCache -> {
                // Passing this as the listener means a confirmed dialog calls clearCache.
                UserSetDialogShowUtils.showClearCacheDialog(this, this)
            }
            //关于
            R.id.mUserAbout -> {
                StartActivityUtils.internalStartActivity(this, UserAboutActivity::class.java)
            }
            //选择语言
            R.id.mUserChooseLanguageLayout -> {
                // The language screen is started by class name; on return, onResume rewrites the
                // language label.
                startAct(this, "com.ixrazo.logincenter.ui.activity.UserChooseLanguageActivity")
            }
            R.id.mBtnLogOut -> {
                // Both analytics events fire before the dialog, so they are counted even if the
                // user cancels.
                SensorUtils.addElementClickEvent("logout")
                NewVersionStatisticsUtils.me_settings_logout()
                UserSetDialogShowUtils.showLogOutDialog(this, this)
            }
            R.id.mBtnDelete -> {
                // A confirmed dialog calls delete.
                UserSetDialogShowUtils.showDeleteDialog(this, this)
            }
            R.id.mTermsOfService -> {
                startAct(
                    this,
                    "com.ixrazo.webcenter.ui.activity.WebActivity",
                    JumpFieldConstant.WEBPATH to JumpFieldConstant.TERMS_PIRACY
                )
            }
        }
    }

    override fun injectComponent() {
        // The component is built on the base activityComponent, and mView is assigned after inject
        // so the presenter can call back into this screen.
        DaggerUserSettingComponent.builder().activityComponent(activityComponent)
            .userSettingModule(UserSettingModule()).build().inject(this)
        mPresenter.mView = this
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so cache size and language reflect changes made while away.
        setUserDate()
    }

    /**
     * 默认数据
     */
    private fun setUserDate() {
        setCacheContent(true)
        setUserChooseLanguageContent()
    }

    /**
     * 设置选择语言内容
     */
    private fun setUserChooseLanguageContent() {
        mUserChooseLanguageText.text = MultilingualUtils.getAppLocalLanguageContentByType(this)
    }

    /**
     * 设置缓存size
     */
    private fun setCacheContent(isGetSize: Boolean) {
        if (isGetSize) {
            mUserClearCache.setContent(GlideCacheUtil.getInstance().getCacheSize(this))
        } else {
            // After clearing, a fixed zero label is shown instead of measuring the cache again.
            mUserClearCache.setContent("0.0B")
        }
    }

    /**
     * 清除缓存
     */
    override fun clearCache() {
        // Image caches are cleared first, then the label is set to zero without a new size read.
        GlideCacheUtil.getInstance().clearImageAllCache(this)
        setCacheContent(false)
    }

    override fun logOut() {
        // Local login state is cleared right away, without waiting for onGameLogoutResult, which
        // does nothing.
        mPresenter.gameLogout()
        AppConstantsManager.loginOut()
    }

    override fun onGameLogoutResult() {
    }

    override fun delete() {
        // The loading view stays up until the callback dismisses it, whatever the result.
        ViewLoading.show(this)
        // A rejected or failed delete comes back without data: the user then stays signed in and
        // is told, and only a delete that the server made clears local login state.
        MainApi.accountDelete(LoginUtils.userId, LoginUtils.token) { info, _ ->
            ViewLoading.dismiss(this)
            if (info != null) AppConstantsManager.loginOut() else ToastUtils.showAccountToast(this, R.string.Network_error_Please_try_again_later)
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // The new state is saved and recolored first; the event carries the inverse, so turning
        // WiFi mode on sends false.
        setSwitchButtonStyle(isChecked)
        // wifi 开关，通知订阅者主动关闭 或者打开 音量键
        Bus.send(CloseOrOpenVolumeEvent(!isChecked))
    }

    private fun setSwitchButtonStyle(isChecked: Boolean) {
        // Saving the flag here means every caller, including initView, persists the value it
        // styles.
        LoginUtils.isWIFIMode = isChecked
        // Checked gives the orange background, unchecked the gray one.
        when {
            isChecked -> {
                mUserWIFIModeSwitchButton.setBackColorRes(R.color.common_new_main_line_text_FF9F0A)
            }
            !isChecked -> {
                mUserWIFIModeSwitchButton.setBackColorRes(R.color.common_new_main_line_text_E9E9EB)
            }
        }
    }
}
