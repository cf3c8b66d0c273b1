/*
 * Hosts an H5 game in a WebView and acts as a two-way command bridge between the page and the app.
 * The page calls callcmd through the JavaScript interface registered as "webkit" with a JSON
 * object holding cmd and params. Exit and emit commands are moved onto the UI thread into onExit
 * and onEmit. These reply to the page through resolve and reject, either right away or later from
 * presenter callbacks. initView picks the content from the intent's game type, loads its URL and
 * builds the script that onPageFinished injects. enterGame and leaveGame report presence over the
 * Bus as the activity resumes, pauses and is destroyed.
 */
package com.ixrazo.challengecenter.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface

import com.alibaba.android.arouter.launcher.ARouter
import com.eightbitlab.rxbus.Bus
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.data.protocol.Principal
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.MoneyFormatUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.GameAssetsBean
import com.ixrazo.challengecenter.data.protocol.GameJsInjectCapsuleBean
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.injection.component.DaggerGameWebComponent
import com.ixrazo.challengecenter.injection.module.GameWebModule
import com.ixrazo.challengecenter.presenter.GameWebPresenter
import com.ixrazo.challengecenter.presenter.view.GameWebView
import com.ixrazo.challengecenter.utils.GameUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.CheckGameSpotsTipsEvent
import com.ixrazo.provider.event.LeaveGameModel
import com.ixrazo.provider.event.RefreshGameMoneyEvent
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import kotlinx.android.synthetic.main.challenge_game_web_activity_layout.*

import org.json.JSONException
import org.json.JSONObject

/*
** App调用Web相关指令规则
*  cg.async.resolve(cmd) 作为命令执行成功后的回调调用
*  cg.async.resolve(cmd, data) 命令执行完毕后需要向web添加更多数据时调用这个方法
*  cg.async.reject(cmd)   作为命令执行错误后的回调调用
*  cg.async.reject(cmd, errmsg)   一般在回调的命令执行错误后调用，通知游戏不能执行的错误信息等
*/
class GameWebActivity : BaseMvpActivity<GameWebPresenter>(), GameWebView, View.OnClickListener {
    /**
     * Read from the intent in initView. The default 0 matches no branch there, so nothing loads,
     * and enterGame and leaveGame send nothing.
     */
    private var webJsGameType = 0
    /**
     * Stays empty until the posted block in initView runs. It is evaluated again after every page
     * finish, not just the first.
     */
    private var jsInjectStr = "" //Js注入
    /**
     * JSON of the close layout's scaled bounds, passed into the inject builders.
     */
    private var mUserCapsule = "" //胶囊内容
    private var gameKey = ""
    /**
     * Remains true until a game branch in initView runs. While it is true, onResume skips
     * enterGame, so the first enter comes from initView.
     */
    private var isFrist = true

    /**
     * Type codes compared with the WEB_JS_GAME_TYPE extra. Outside code can read them but not
     * change them.
     */
    companion object {
        //跳转到H5游戏的类型-水族馆游戏
        var URL_TYPE_AQUARIUM = 2
            private set
        //跳转到H5游戏的类型-幸运大转盘
        var URL_TYPE_LUCKYWHEEL = 3
            private set
        //跳转到H5游戏的类型-新H5游戏
        var URL_TYPE_SMALL_GAME = 4
            private set

        //脑爽跳转类型：
        var URL_TYPE_BRAINARI = 5
            private set
        //宝箱跳转类型:
        var URL_TYPE_CHEST_BOX = 6
            private set
    }

    /**
     * Only types 2, 3 and 4 report entry. For types 5 and 6, initView still calls this, but
     * nothing is sent.
     */
    private fun enterGame() {
        if (webJsGameType == URL_TYPE_AQUARIUM
                || webJsGameType == URL_TYPE_LUCKYWHEEL
                || webJsGameType == URL_TYPE_SMALL_GAME) {
            Bus.send(LeaveGameModel(2, gameKey))
        }
    }

    /**
     * Leaving sends an empty key. onPause and onDestroy both call this, so closing the screen can
     * send it twice.
     */
    private fun leaveGame() {
        if (webJsGameType == URL_TYPE_AQUARIUM
                || webJsGameType == URL_TYPE_LUCKYWHEEL
                || webJsGameType == URL_TYPE_SMALL_GAME) {
            Bus.send(LeaveGameModel(1, ""))
        }
    }

    /**
     * Runs on the UI thread. Most events reply at once. update_asset replies later from
     * onUserSelfInfo or onError. add_friend replies from onRequestAddFriend or its error callback.
     * need_check_reddot, show_add_friends and unknown events send no reply.
     */
    private fun onEmit(event: String, data: JSONObject?) {
        if (event == "open_mall") {
            //打开商城事件
            AnkoInternals.internalStartActivity(this, GameExchangeActivity::class.java, arrayOf<Pair<String, Any?>>())
            resolve("emit", null)
        } else if (event == "hide_mask") {
            //隐藏加载遮罩
            mWebBgLoading.setVisible(false)
            resolve("emit", null)
        } else if (event == "need_hide_capsule") {
            //游戏通知App，需要隐藏胶囊
            mWebCloseLayout.setVisible(false)
            resolve("emit", null)
        } else if (event == "print_info") {
            //发送应用程序一些调试信息
            if (data == null) {
                // The data object is only checked for presence here; its contents are not read.
                reject("emit", "log data canot be null")
            } else {
                resolve("emit", null)
            }
        } else if (event == "update_asset") {
            //通知游戏带回静态、活性资产
            mPresenter.getUserSelfInfo(LoginUtils.userid, LoginUtils.token, "")
            mPresenter.gameAssets()
        } else if (event == "need_reload_asset") {
            //通知APP游戏需要重新加载资产
            LoginUtils.MCCGameRefresh = true
            resolve("emit", null)
        }
        else if (event == "need_check_reddot") {
            //通知app检查游戏红点状态
            Bus.send(CheckGameSpotsTipsEvent())
        }else if(event == "add_friend"){
            // userId stays null only when data is absent, because optInt always returns a number.
            var userId:Int?=null
            if (data !=null){
                userId = data.optInt("userId")
            }
            if (userId!=null){
                mPresenter.requestAddFriend(userId,4, "")
            }
        }else if( event == "show_add_friends"){
            // Opens a route in another module; the page gets no reply.
            ARouter.getInstance().build("/MessageCenter/route")
                .withInt("route_id",5)
                .navigation()
        }

    }

    /**
     * finish only schedules the close, so the WebView still exists when the resolve script is
     * evaluated just after it.
     */
    private fun onExit() {
        finish()
        resolve("exit", null)
    }

    /**
     * JSONObject.quote turns cmd and errmsg into escaped JS string literals. For example, ("emit",
     * "log data canot be null") gives javascript:cg.async.reject("emit","log data canot be
     * null");.
     */
    private fun reject(cmd: String, errmsg: String?) {
        if (errmsg == null) {
            mWebViewShow.evaluateJavascript("javascript:cg.async.reject(" + JSONObject.quote(cmd) + ");", null)
        } else {
            mWebViewShow.evaluateJavascript("javascript:cg.async.reject(" + JSONObject.quote(cmd) + "," + JSONObject.quote(errmsg) + ");", null)
        }
    }

    /**
     * cmd goes between single quotes as given, and data is appended as its JSON text. For example,
     * resolve("emit", {"cash":1}) evaluates cg.async.resolve('emit',{"cash":1});. All callers pass
     * "emit" or "exit".
     */
    private fun resolve(cmd: String, data: JSONObject?) {
        if (data == null) {
            mWebViewShow.evaluateJavascript("javascript:cg.async.resolve('" + cmd + "');", null)
        } else {
            mWebViewShow.evaluateJavascript("javascript:cg.async.resolve('" + cmd + "'," + data + ");", null)
        }
    }


    @SuppressLint("JavascriptInterface")
    private fun setWebView(webView: com.tencent.smtt.sdk.WebView) {
        val webSettings: WebSettings = webView.settings
        //设置与Js交互
        webSettings.javaScriptEnabled = true
        //设置允许访问文件数据
        webSettings.allowFileAccess = true
        webSettings.setSupportZoom(false)
        //设置缩放控件不可见，默认为不显示。
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false
        webSettings.setUseWideViewPort(false)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
        webSettings.loadWithOverviewMode = true

        // Exposes this activity to page scripts as window.webkit. On API 17 and above, only
        // methods marked @JavascriptInterface, here callcmd, can be called from the page.
        webView.addJavascriptInterface(this, "webkit")

        // Cookie syncing starts and session cookies are cleared before the page can load.
        CookieSyncManager.createInstance(this)
        CookieSyncManager.getInstance().startSync()
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookie();  //清除会话Cookie

        webSettings.cacheMode = WebSettings.LOAD_DEFAULT; //默认缓存模式
        webSettings.domStorageEnabled = true;
        webSettings.databaseEnabled= true;   //开启 database storage API 功能
        // The database and the app cache share one directory under the app's private files.
        val appCachePath = filesDir.absolutePath + "/webcache"
        webSettings.databasePath = appCachePath   //设置数据库存储目录
        webSettings.setAppCachePath(appCachePath)
        webSettings.setAppCacheEnabled(true)  //开启 Application Caches 功能

        webView.webViewClient = object : WebViewClient() {
            // Measures the view with unspecified sizes and then injects jsInjectStr. This happens
            // on every finished page, including in-page navigations.
            override fun onPageFinished(view: com.tencent.smtt.sdk.WebView, url: String) {
                super.onPageFinished(view, url)
                val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                webView.measure(w, h)
                view.evaluateJavascript(jsInjectStr, null)
            }
        }

    }

    //将方法暴露给Js，@JavascriptInterface 不写的时候API>17不可用,
    @JavascriptInterface
    @Throws(JSONException::class)
    fun callcmd(json: String) {
        // Called on a JavaScript bridge thread, not the UI thread, which is why view work is
        // posted with runOnUiThread. Malformed JSON throws the declared JSONException back toward
        // the bridge.
        val callinfo = JSONObject(json)
        val cmd = callinfo.optString("cmd")
        if (cmd == "exit") {
            runOnUiThread {
                onExit()
            }
        } else if (cmd == "emit") {
            // Commands other than exit and emit are ignored and get no reply.
            val params = callinfo.optJSONObject("params")
            val event = params.optString("event")
            var data: JSONObject? = null
            // If data is present but is not an object, optJSONObject yields null, and onEmit
            // treats it as missing.
            if (params.has("data")) {
                data = params.optJSONObject("data")
            }
            runOnUiThread {
                onEmit(event, data)
            }
        }
    }

    override fun initView() {
        webJsGameType = intent.getIntExtra(JumpFieldConstant.WEB_JS_GAME_TYPE, 0)

        // Posting waits until the close layout has been laid out, so its top, width and height are
        // real values rather than 0.
        mWebCloseLayout.post {
            //捕获胶囊,分辨率匹配
            val gson = Gson()
            // Pixel values are multiplied by the resolution ratio and truncated. For example, a
            // width of 101 with a ratio of 0.5 gives 50.
            val resolution = SizeUtils.getResolutionWRatio(this)
            val mUserCapsuleBean = GameJsInjectCapsuleBean(mWebCloseLayout.getTop().times(resolution).toInt(), (mWebCloseLayout.getTop().times(resolution)).toInt(),
                    mWebCloseLayout.getWidth().times(resolution).toInt(), mWebCloseLayout.getHeight().times(resolution).toInt())
            mUserCapsule = gson.toJson(mUserCapsuleBean)

            // Each branch casts the serialized extra to its expected type. A missing or
            // differently typed extra makes the cast throw.
            when (webJsGameType) {
                URL_TYPE_AQUARIUM -> {
                    //水族馆/其他H5游戏JsInject(URL_TYPE_AQUARIUM)
                    val contentData = intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as GameByKeyBean
                    // An empty URL loads nothing, but the inject string and the enter event still
                    // happen.
                    if (contentData.url.isNotEmpty()) {
                        mWebViewShow.loadUrl(contentData.url)
                    }
                    jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this, contentData, InjectionJsContentUtils.SCENE_MAIN, mUserCapsule)
                    isFrist = false
                    gameKey = contentData.key
                    enterGame()
                }
                URL_TYPE_LUCKYWHEEL -> {
                    //大转盘JsInject(URL_TYPE_LUCKYWHEEL)
                    val contentData = intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as GameByKeyBean
                    if (contentData.url.isNotEmpty()) {
                        mWebViewShow.loadUrl(contentData.url)
                    }
                    jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this, contentData, InjectionJsContentUtils.SCENE_MAIN, mUserCapsule)
                    isFrist = false
                    gameKey = contentData.key
                    enterGame()

                }
                URL_TYPE_SMALL_GAME -> {
                    //小游戏JsInject(URL_TYPE_SMALL_GAME)
                    val contentData = intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as LuckTimeListBean
                    if (contentData.url.isNotEmpty()) {
                        mWebViewShow.loadUrl(contentData.url)
                    }
                    // The small game uses a different bean and builder and passes an empty scene.
                    jsInjectStr = InjectionJsContentUtils.getRealJsSmallGameStr(this, contentData, "", mUserCapsule)
                    isFrist = false
                    gameKey = contentData.key
                    enterGame()
                }
                URL_TYPE_BRAINARI -> { //脑爽跳转
                    val contentData = intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as GameByKeyBean
                    // Building the script before loading is harmless, because injection only
                    // happens once the page finishes.
                    jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this, contentData, InjectionJsContentUtils.SCENE_MAIN, mUserCapsule)
                    if (contentData.url.isNotEmpty()) {
                        mWebViewShow.loadUrl(contentData.url)
                    }
                    isFrist = false
                    gameKey = contentData.key
                    enterGame()
                }
                URL_TYPE_CHEST_BOX -> {
                    val contentData = intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as GameByKeyBean
                    val ticketCount = intent.getIntExtra(JumpFieldConstant.WEB_GAME_TICKET_COUNT,0)
                    val lotteryId = intent.getStringExtra(JumpFieldConstant.WEB_GAME_LOTTERY_ID)
                    // The chest game passes the lottery id and ticket count instead of the scene
                    // and capsule.
                    jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this, contentData, lotteryId, ticketCount = ticketCount)
                    if (contentData.url.isNotEmpty()) {
                        mWebViewShow.loadUrl(contentData.url)
                    }
                    isFrist = false
                    gameKey = contentData.key
                    enterGame()
                }
            }
            // Settings and the client are applied inside the same posted block, after the branch
            // has run.
            setWebView(mWebViewShow)
        }
    }

    override fun setListener() {
        mWebCloseLayout.setOnClickListener(this)
    }

    override fun injectComponent() {
        DaggerGameWebComponent.builder().activityComponent(activityComponent).gameWebModule(GameWebModule()).build().inject(this)
        // Without this assignment, presenter results would not reach the callbacks below.
        mPresenter.mView = this
    }

    override fun setContent(): Int {
        return R.layout.challenge_game_web_activity_layout
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mWebCloseLayout -> {
                // Closing through the capsule sends no exit reply to the page.
                finish()
            }
        }
    }

    /**
     * Replies to update_asset. Cash comes from the cached LoginUtils.centBalance, while gold comes
     * from the returned user. JSONObject accepts the unquoted keys in the built string.
     */
    override fun onUserSelfInfo(user: Principal, cid: String) {
        GameUtils.sendRefreshMoney(user)
        Bus.send(RefreshGameMoneyEvent())

        var jsonStr = "{cash:" + MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance) + ",gold:" + user.coinBalance + "}"
        var gameMoney = JSONObject(jsonStr)
        resolve("emit", gameMoney)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
    }

    /**
     * Any presenter error also resolves the pending emit, using the cached cash and gold balances,
     * so the page is not left waiting.
     */
    override fun onError(text: String, code: Int) {
        super.onError(text, code)
        var jsonStr = "{cash:" + MoneyFormatUtils.getTwoDecimalDollarsByCents(LoginUtils.centBalance) + ",gold:" + LoginUtils.coinBalance + "}"
        var gameMoney = JSONObject(jsonStr)
        resolve("emit", gameMoney)
    }

    /**
     * Caches both chip counts and notifies listeners; the page gets no reply from here.
     */
    override fun onGameAssetsResult(bean: GameAssetsBean) {
        LoginUtils.active_chip = bean.ACTIVE_CHIP.toInt()
        LoginUtils.static_chip = bean.STATIC_CHIP.toInt()
        Bus.send(RefreshGameMoneyEvent())
    }

    //WebView是否可后退
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the WebView history first and only closes the activity once no
        // history is left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && mWebViewShow.canGoBack()) {
            mWebViewShow.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Reports leaving whenever the screen stops being in front.
        leaveGame()
    }

    override fun onResume() {
        super.onResume()
        // Re-reports entry on later resumes, once a game has been chosen.
        if (!isFrist) {
            enterGame()
        }
    }

    override fun onRequestAddFriend(cid: String) {
        // Replies to add_friend on success; the error callback below rejects with the server text.
        resolve("emit",null)
    }

    override fun onRequestAddFriendError(err: String, cid: String) {
        reject("emit", err)
    }

    /**
     * Required by GameWebView but not used on this screen.
     */
    override fun onUserSettingResult(email: String) {}

    override fun onCashWithdrawalResult(type: String, cents: Int, cid: String) {}

    override fun onUserGameShareCallbackResult() {}

    override fun onDestroy() {
        // Reports leaving, then detaches the WebView from its parent before stopping, clearing and
        // destroying it, so the destroyed view is no longer attached.
        leaveGame()
        if (mWebViewShow != null) {
            //清除UI资源
            (mWebViewShow.parent as ViewGroup?)?.removeView(mWebViewShow)
            //清除内核数据
            mWebViewShow.stopLoading()
            mWebViewShow.settings.javaScriptEnabled = false
            mWebViewShow.clearHistory()
            mWebViewShow.clearView()
            mWebViewShow.removeAllViews()
            mWebViewShow.destroy()
        }
        super.onDestroy()
    }
}
