/*
 * Hosts a bridge web view for entering a friend's ClapCode, loading the address passed under
 * JumpFieldConstant.WEBPATH. The page drives the screen through three named handlers: one closes
 * the activity, and two show or hide the soft keyboard anchored to the web view.
 */
package com.ixrazo.webcenter.ui.activity

import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.KeyboardUtils
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.widgets.CCBridgeWebView

/**
 * 加入Clap Team页面
 */
class WebJoinClapTeamActivity : BaseActivity() {

    private var url = ""

    override fun setContent() = R.layout.web_custom_bridge_activity_layout

    override fun hasToolbar(): Boolean = true

    override fun initView() {
        setToolbar(getString(R.string.Enter_friend_s_ClapCode), true)
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
    }

    override fun initData() {
        if (url != "") {
            findViewById<CCBridgeWebView>(R.id.mBridgeWebView).setWebView(url)
        }
    }

    /**
     * Handler names must match the names the page calls, and each handler ignores both its data
     * and callback arguments.
     */
    override fun setListener() {
        findViewById<CCBridgeWebView>(R.id.mBridgeWebView).registerHandler("toPrevPage") { _, _ ->
            finish()
        }

        findViewById<CCBridgeWebView>(R.id.mBridgeWebView).registerHandler("arouseKeyboard") { _, _ ->
            KeyboardUtils.showSoftInput(findViewById<CCBridgeWebView>(R.id.mBridgeWebView), this)
        }
        findViewById<CCBridgeWebView>(R.id.mBridgeWebView).registerHandler("declineKeyboard") { _, _ ->
            KeyboardUtils.hideSoftInput(findViewById<CCBridgeWebView>(R.id.mBridgeWebView), this)
        }
    }
}
