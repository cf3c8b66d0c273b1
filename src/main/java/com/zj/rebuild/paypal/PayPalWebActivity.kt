/*
 * Hosts a PayPal binding page in a web view and reacts to its outcome. initView reads the target
 * URL and a source type from the launching Intent and binds the views. initData must run after it,
 * because it reads those values and the lateinit views; it wires the web view callbacks and loads
 * the page only when a URL was given. Page titles go to the toolbar. A confirmed binding stores
 * the account email and, for source type 0, reopens the wallet cash-out page, and the activity
 * closes after any reported result.
 */
package com.zj.rebuild.paypal

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.ext.router.startActAddFlags
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.paypal.widget.PaypalVerificationWebView

class PayPalWebActivity : RBaseActivity() {

    private lateinit var paypalWebView: PaypalVerificationWebView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    /**
     * An empty string means no page was passed, and initData then skips all web view setup.
     */
    private var url = ""
    /**
     * Defaults to 0 when the extra is absent, and only 0 triggers the wallet redirect after a
     * successful binding.
     */
    private var fromType: Int = 0


    override fun getContentId(): Int = R.layout.act_paypal_web_activity_layout

    override fun initData() {
        if (url != "") {
            val loading = this.resources.getString(R.string.Loading)
            setToolbar(loading, true)
            // Fires when a finished URL contains "OK". It shows the app name and hides the back
            // icon, and since hardware back is ignored, the success page can then only be left
            // through the page's own close call.
            paypalWebView.setCallbackToolBarNoBack {
                setToolbar(getString(R.string.ElvaRix), false)
            }
            // True means the page reported a successful binding for the given account; the
            // activity finishes on either outcome.
            paypalWebView.setCallBack { boolean, account ->
                if (boolean) {
                    LoginUtils.setPayPalEmail(account)
                    if (fromType == 0) {
                        // Reopens the wallet by class name with FLAG_ACTIVITY_CLEAR_TOP and the
                        // cash-out page index pair.
                        startActAddFlags(
                            "com.ixrazo.bountyboardcenter.ui.activity.MyWalletActivity",
                            Intent.FLAG_ACTIVITY_CLEAR_TOP, ElvaRixConstant.WALLET_PAGE_INDEX to ElvaRixConstant.WALLET_PAGE_INDEX_CASH_OUT
                        )
                    }

                }
                finish()
            }
            paypalWebView.setWebView(this, url) {
                // An empty title, including a null one mapped to "" by the chrome client, falls
                // back to the app name; the back icon stays visible in both cases.
                if (it.isNotEmpty()) {
                    setToolbar(it, true)
                } else {
                    setToolbar(getString(R.string.ElvaRix), true)
                }
            }
        }
    }

    override fun initListener() {
        ivBack.setOnClickListener { finish() }
    }

    override fun initView() {
        url = intent.getStringExtra(JumpFieldConstant.WEBPATH) ?: ""
        fromType = intent.getIntExtra(JumpFieldConstant.FROMTYPE, 0)
        paypalWebView = findViewById(R.id.paypal_web_view)
        ivBack = findViewById(R.id.paypal_web_view_iv_back)
        tvTitle = findViewById(R.id.paypal_web_view_tv_title)
    }

    /**
     * 禁止返回
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        super.onDestroy()
        // Drops the progress bar child before destroy releases the web view.
        paypalWebView.removeAllViews()
        paypalWebView.destroy()
    }


    /**
     * GONE rather than INVISIBLE, so the hidden icon takes no layout space.
     */
    private fun setToolbar(title: String, hasBack: Boolean) {
        ivBack.visibility = if (hasBack) View.VISIBLE else View.GONE
        tvTitle.text = title
    }
}
