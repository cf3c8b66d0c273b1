/*
 * Hosts a questionnaire page in a bridge web view with a toolbar. The page address comes from the
 * intent, and the page can close the activity by calling the toPrevPage handler.
 */
package com.ixrazo.webcenter.ui.activity

import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.webcenter.R
import com.ixrazo.webcenter.widgets.CCBridgeWebView

/**
 * 问卷调查页面
 */
class WebQuestionnaireActivity : BaseActivity() {

    override fun hasToolbar(): Boolean {return true}

    override fun setContent(): Any {return R.layout.web_custom_bridge_activity_layout}

    private var url = ""

    override fun setListener() {
        // The handler ignores its data and callback and simply finishes the activity.
        findViewById<CCBridgeWebView>(R.id.mBridgeWebView).registerHandler("toPrevPage"){data,function ->
            finish()
        }
    }

    override fun initData() {
        if (url != ""){
            findViewById<CCBridgeWebView>(R.id.mBridgeWebView).setWebView(url)
        }
    }

    override fun initView() {

        setToolbar("", true)
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
    }
}
