package com.ixrazo.challengecenter.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.DrawableRes
import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.injection.component.DaggerBaseGameWebComponent
import com.ixrazo.challengecenter.injection.module.BaseGameWebModule
import com.ixrazo.challengecenter.presenter.GameWebPresenter
import com.ixrazo.challengecenter.presenter.view.GameWebView
import com.ixrazo.challengecenter.utils.GameUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.event.RefreshGameMoneyEvent
import kotlinx.android.synthetic.main.challenge_base_game_web_activity_layout.*
import org.json.JSONObject

/**
 * The H5 game screens (Game*Activity): a web view that loads the game's address (setGameWebViewShow),
 * hands the game its start values (jsInjectStr, see InjectionJsContentUtils) once the page has
 * loaded, and answers the game on the "webkit" bridge: callcmd({cid, cmd, params}), each answer
 * going back through cg.async.resolve(cid[, data]) or cg.async.reject(cid[, message]).
 */
abstract class BaseGameWebActivity : BaseMvpActivity<GameWebPresenter>(), GameWebView {
    var jsInjectStr = ""
    var gameKey = ""
    var gameId = 0

    override fun setContent(): Any = R.layout.challenge_base_game_web_activity_layout

    override fun injectComponent() {
        DaggerBaseGameWebComponent.builder().activityComponent(activityComponent).baseGameWebModule(BaseGameWebModule()).build().inject(this)
        mPresenter.mView = this
    }

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun initView() {
        mGameWebView.settings.javaScriptEnabled = true
        mGameWebView.settings.domStorageEnabled = true
        mGameWebView.addJavascriptInterface(this, "webkit")
        mGameWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                view.evaluateJavascript(jsInjectStr, null)
            }
        }
        mGameWebClose.setOnClickListener { finish() }
    }

    fun setWebViewLayoutBg(@DrawableRes bg: Int) {
        mGameWebLayout.setBackgroundResource(bg)
    }

    fun setGameWebViewShow(url: String, jsInjectStr: String) {
        this.jsInjectStr = jsInjectStr
        mGameWebView.loadUrl(url)
    }

    @JavascriptInterface
    fun callcmd(json: String) {
        val call = JSONObject(json)
        val cid = call.optString("cid")
        val params = call.optJSONObject("params") ?: JSONObject()
        runOnUiThread {
            when (call.optString("cmd")) {
                "exit" -> finish()
                "emit" -> onEmit(params.optString("event"), cid, params.optJSONObject("data"))
                "withdraw" -> mPresenter.userWithdrawByBalance(params.optString("type"), params.optInt("cents"), cid)
                "album" -> GameUtils.saveBase64ImgToAlbum(this, params.optString("image")) { saved ->
                    runOnUiThread { if (saved) resolve(cid) else reject(cid, "SAVE_ERROR") }
                }
                else -> reject(cid, "NULL_CMD")
            }
        }
    }

    private fun onEmit(event: String, cid: String, data: JSONObject?) {
        when (event) {
            "hide_mask" -> mGameWebLoading.setVisible(false)
            "need_hide_capsule" -> mGameWebClose.setVisible(false)
            "open_mall" -> startActivity(Intent(this, GameExchangeActivity::class.java))
            "update_asset" -> return mPresenter.getUserSelfInfo(LoginUtils.userid, LoginUtils.token, cid)
            "add_friend" -> return mPresenter.requestAddFriend(data?.optInt("userId") ?: 0, 4, cid)
            "show_add_friends" -> ARouter.getInstance().build("/MessageCenter/route").withInt("route_id", 5).navigation()
        }
        resolve(cid)
    }

    private fun resolve(cid: String, data: String? = null) {
        mGameWebView.evaluateJavascript("javascript:cg.async.resolve(" + JSONObject.quote(cid) + (data?.let { ",$it" } ?: "") + ");", null)
    }

    private fun reject(cid: String, message: String) {
        mGameWebView.evaluateJavascript("javascript:cg.async.reject(" + JSONObject.quote(cid) + "," + JSONObject.quote(message) + ");", null)
    }

    override fun onUserSelfInfo(user: Principal, cid: String) {
        GameUtils.sendRefreshMoney(user)
        Bus.send(RefreshGameMoneyEvent())
        resolve(cid, InjectionJsContentUtils.getAssetStr(user.coinBalance, user.centBalance))
    }

    override fun onCashWithdrawalResult(type: String, cents: Int, cid: String) = resolve(cid)

    override fun onRequestAddFriend(cid: String) = resolve(cid)

    override fun onRequestAddFriendError(err: String, cid: String) = reject(cid, err)

    // The game screens ask for no settings change, share or chips.
    override fun onUserSettingResult(email: String) {}

    override fun onUserGameShareCallbackResult() {}

    override fun onGameAssetsResult(bean: GameAssetsBean) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && mGameWebView.canGoBack()) {
            mGameWebView.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        (mGameWebView.parent as ViewGroup?)?.removeView(mGameWebView)
        mGameWebView.destroy()
        super.onDestroy()
    }
}
