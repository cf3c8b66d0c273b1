/*
 * Shows a maintenance web page whose address arrives as an intent extra, and lets the user retry
 * the config request. Pressing refresh calls the presenter, and the result comes back through
 * onGetConfig or onGetConfigError. A successful result is stored and the screen closes, but the
 * user is logged out first when LoginUtils no longer reports a login. The back key walks back
 * through the web view's history before leaving the screen.
 */
package com.ixrazo.webcenter.ui.activity

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ixrazo.baselibrary.common.ResultCode
import com.ixrazo.baselibrary.data.protocol.UserConfigBean
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.injection.component.DaggerSystemMaintenanceComponent
import com.ixrazo.webcenter.injection.module.SystemMaintenanceModule
import com.ixrazo.webcenter.presenter.SystemMaintenancePresenter
import com.ixrazo.webcenter.presenter.view.SystemMaintenanceView
import com.ixrazo.webcenter.widgets.CCWebView

/**
 * 系统维护和升级
 */
class SystemMaintenanceActivity : BaseMvpActivity<SystemMaintenancePresenter>(), SystemMaintenanceView, View.OnClickListener {

    /**
     * Stays empty until initView reads the extra, and initData loads nothing while it is empty.
     */
    private var url = ""

    override fun setListener() {
        findViewById<AppCompatTextView>(R.id.mSystemMaintenanceRefresh).setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerSystemMaintenanceComponent.builder()
                .activityComponent(activityComponent)
                .systemMaintenanceModule(SystemMaintenanceModule())
                .build()
                .inject(this)
        // Set after inject(this), so the injected presenter can call back into this activity.
        mPresenter.mView = this
    }

    override fun initData() {
       if (url != ""){
           findViewById<CCWebView>(R.id.mSystemMaintenanceWebViewShow).setWebView(this,url)
       }
    }

    override fun initView() {
        StatusBarUtil.setOnlyPadding(this,findViewById<View>(R.id.mSystemMaintenanceHeadLayout))
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
    }

    override fun onClick(v: View) {
        when(v.id){
            //刷新
            R.id.mSystemMaintenanceRefresh -> {mPresenter.appConfig()}
        }
    }

    override fun onGetConfig(result: UserConfigBean) {
        LoginUtils.setUserConfigInfo(result)
        // Both branches finish the activity, but only the logged-out branch calls
        // tokenExpireLoginOut() first.
        if (LoginUtils.isLogin()){
            finish()
        }else{
            ResultCode.tokenExpireLoginOut()
            finish()
        }
    }

    override fun onGetConfigError() {
        // The screen stays open on failure, so the user can press refresh again.
        ToastUtils.showAccountToast(this,getString(R.string.Major_outage))
    }

    override fun setContent(): Any? {
        return R.layout.web_system_maintenance_activity_layout
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back press, so the activity stays open while web history
        // remains.
        return if (keyCode == KeyEvent.KEYCODE_BACK && findViewById<CCWebView>(R.id.mSystemMaintenanceWebViewShow).canGoBack()) {
            findViewById<CCWebView>(R.id.mSystemMaintenanceWebViewShow).goBack()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
