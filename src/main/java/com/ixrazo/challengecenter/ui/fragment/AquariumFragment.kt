/*
 * Shows a preview of the aquarium game in an embedded web view, with an enter button that opens
 * the full game in GameWebActivity. On setup, the presenter is asked for the game keyed
 * "AQUARIUM", and its result arrives through onGameByKeyResult. That result is stored, used to
 * build the injected script for the preview scene, and used to load the game URL; until it
 * arrives, the enter button does nothing. A red-dot badge mirrors LoginUtils.mCCGameTipsRedSpot
 * and is re-read on setup, on resume, on becoming user-visible and on each
 * RefreshGameTipsRedSpotsEvent.
 */
package com.ixrazo.challengecenter.ui.fragment

import android.view.View
import com.eightbitlab.rxbus.Bus
import com.eightbitlab.rxbus.registerInBus
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.injection.component.DaggerAquariumComponent
import com.ixrazo.challengecenter.injection.module.AquariumModule
import com.ixrazo.challengecenter.presenter.AquariumPresenter
import com.ixrazo.challengecenter.presenter.view.AquariumView
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.ixrazo.provider.event.RefreshGameTipsRedSpotsEvent
import com.umeng.analytics.MobclickAgent
import kotlin.Pair
import kotlinx.android.synthetic.main.challenge_aquarium_fragment.*
import org.json.JSONObject

class AquariumFragment : BaseMvpFragment<AquariumPresenter>(), AquariumView, View.OnClickListener {


    /**
     * Stays null until onGameByKeyResult sets it, and the click handler checks it before opening
     * the game.
     */
    private var mGameBean: GameByKeyBean? = null

    private var jsInjectStr = ""

    override fun getLayoutId(): Int = R.layout.challenge_aquarium_fragment

    private fun getNetDate() {
        mPresenter.gameByKey("AQUARIUM")
        trigger("refresh",null)
    }

    private fun initGameView() {
        setRedSpotLogo()
        getNetDate()
        // The subscription is registered with this fragment as its key, so it can be released
        // together with the fragment; each event only re-reads the flag and carries no value of
        // its own.
        Bus.observe<RefreshGameTipsRedSpotsEvent>().subscribe{
            setRedSpotLogo()
        }.registerInBus(this)
    }

    /***********************点击事件区-start******************************/
    private fun setGameListener() {
        mAquariumEnterBtn.setOnClickListener(this)
    }
    /***********************点击事件区-end******************************/

    private fun setRedSpotLogo(){
        // The safe call skips the update when the fragment has no view, so calls made before the
        // layout exists do nothing.
        mAquariumEnterRedSpotsLogo?.setVisible(LoginUtils.mCCGameTipsRedSpot)
    }

    // Fires an event on the game page's cg.trigger handler
    private fun trigger(c:String,b:JSONObject?){
        // The synthetic lookup yields null when the fragment has no view, and then no script is
        // sent.
        if(mWebViewShow != null){
            // The script call is queued on the view's message queue rather than run inline; for
            // example, trigger("refresh", null) evaluates javascript:cg.trigger('refresh'); and a
            // JSON argument is appended as a second parameter.
            mWebViewShow.post {
                if(b == null){
                    mWebViewShow.evaluateJavascript("javascript:cg.trigger('$c');",null)
                }else{
                    mWebViewShow.evaluateJavascript("javascript:cg.trigger('$c',"+b.toString()+");",null)
                }
            }
        }
    }

    override fun injectComponent() {
        DaggerAquariumComponent.builder()
            .activityComponent(activityComponent)
            .aquariumModule(AquariumModule())
            .build().inject(this)
        // Hands the presenter this fragment so that its results reach onGameByKeyResult.
        mPresenter.mView = this
    }

    override fun onUserVisible() {
        super.onUserVisible()
        setRedSpotLogo()
        trigger("refresh",null)
    }

    override fun initView() {
        initGameView()
        setGameListener()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mAquariumEnterBtn -> {
                // Both conditions must hold: the double-click guard must allow the tap and the
                // game must have loaded.
                if (DoubleClickUtils.isCanDoubleClick && mGameBean != null) {
                    MobclickAgent.onEvent(
                        BaseApplication.context,
                        UMBehaviorCollection.Game.EVENT_NAME,
                        UMBehaviorCollection.Game.GAME_ENTER
                    )
                    startActivity(
                        AnkoInternals.createIntent(requireActivity(), GameWebActivity::class.java, emptyArray<Pair<String, Any?>>())
                            .putExtra(JumpFieldConstant.WEB_JS_CONTENT, mGameBean)
                            .putExtra(JumpFieldConstant.WEB_JS_GAME_TYPE, GameWebActivity.URL_TYPE_AQUARIUM)
                    )
                }
            }
        }
    }

    override fun onGameByKeyResult(bean: GameByKeyBean) {
        // Stored first, because both the script builder below and the click handler read it.
        mGameBean = bean
        mAquariumBgLoading.setVisible(false)
        jsInjectStr =
                InjectionJsContentUtils.getRealJsInjectStr(activity!!, mGameBean!!, InjectionJsContentUtils.SCENE_PREVIEW)
        mWebViewShow.setWebView(mWebViewShow, activity!!, jsInjectStr, bean.url)
    }

    override fun onResume() {
        super.onResume()
        // The badge is re-read on every resume, so it reflects flag changes made while the
        // fragment was not resumed.
        setRedSpotLogo()
    }
}
