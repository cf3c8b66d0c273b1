/*
 * A full-screen maintenance page that loads the web address passed in the intent into an embedded
 * web view and lets the user retry. The refresh button asks the presenter for the app config. On
 * success the config is stored and the screen closes, logging out first if no user is logged in;
 * on failure a toast is shown. The back key moves back through the web view's history before
 * leaving the screen.
 */
package com.ixrazo.webcenter.maintenance

import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.maintenance.injection.component.DaggerSystemMaintenanceComponent
import com.ixrazo.webcenter.maintenance.injection.module.SystemMaintenanceModule
import com.ixrazo.webcenter.maintenance.presenter.SystemMaintenancePresenter
import com.ixrazo.webcenter.maintenance.presenter.view.SystemMaintenanceView
import com.ixrazo.webcenter.widgets.CCWebView
import com.zj.provider.base.AppConstantsManager

import kotlinx.android.synthetic.main.web_system_maintenance_activity_layout.*

class SystemMaintenanceActivity : BaseMvpActivity<SystemMaintenancePresenter>(),
    SystemMaintenanceView, View.OnClickListener {

    private var url: String = ""

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this, mSystemMaintenanceHeadLayout)
        // A missing extra becomes an empty string, which initData treats as "nothing to load".
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
    }

    override fun injectComponent() {
        // The presenter is injected by this component; the view is set on it afterwards so its
        // results reach onGetConfig and onGetConfigError.
        DaggerSystemMaintenanceComponent.builder()
            .activityComponent(getActivityComponent())
            .systemMaintenanceModule(SystemMaintenanceModule())
            .build()
            .inject(this)
        mPresenter!!.mView = this
    }

    override fun setContent(): Any? {
        return R.layout.web_system_maintenance_activity_layout
    }

    override fun setListener() {
        mSystemMaintenanceRefresh!!.setOnClickListener(this)
    }

    override fun initData() {
        // Depends on initView having already read url.
        if (url != "") {
            mSystemMaintenanceWebViewShow.setWebView(this, url)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mSystemMaintenanceRefresh -> {
                mPresenter.appConfig()
            }
        }
    }

    // The config is saved before the login check, and the screen closes either way.
    override fun onGetConfig(result: UserConfigBean) {
        LoginUtils.setUserConfigInfo(result)
        if (LoginUtils.isLogin()) {
            finish()
        } else {
            AppConstantsManager.loginOut()
            finish()
        }
    }

    override fun onGetConfigError() {
        ToastUtils.showAccountToast(this, getString(R.string.Major_outage))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //判断是否 按下了 返回键, KEYCODE_BACK返回键键值是 4
        if (keyCode == KeyEvent.KEYCODE_BACK && mSystemMaintenanceWebViewShow.canGoBack()) {
            mSystemMaintenanceWebViewShow.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
