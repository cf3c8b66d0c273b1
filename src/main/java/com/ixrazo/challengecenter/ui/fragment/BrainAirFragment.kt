/*
 * Shows a preview of the game keyed "BRAINAIRE" in an embedded web view, with an enter button that
 * opens GameWebActivity. Setup asks the presenter for the game. onGameByKeyResult then stores the
 * bean, hides the loading view, builds the preview-scene script and loads the game URL. The enter
 * button acts only once that bean exists. On setup and on each return to user visibility, the
 * page's cg.trigger handler is sent "refresh".
 */
package com.ixrazo.challengecenter.ui.fragment

import android.view.View
import com.ixrazo.baselibrary.data.protocol.GameByKeyBean
import com.ixrazo.baselibrary.ext.setVisible
import com.ixrazo.baselibrary.ui.fragment.BaseMvpFragment
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.anko.AnkoInternals
import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.injection.component.DaggerBrainAirComponent
import com.ixrazo.challengecenter.injection.module.BrainAirModule
import com.ixrazo.challengecenter.presenter.BrainAirPresenter
import com.ixrazo.challengecenter.presenter.view.BrainAirView
import com.ixrazo.challengecenter.ui.activity.GameWebActivity
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant
import kotlin.Pair
import kotlinx.android.synthetic.main.challenge_game_fragment_brainair.*
import org.json.JSONObject

class BrainAirFragment :BaseMvpFragment<BrainAirPresenter>(), BrainAirView,View.OnClickListener{

    override fun injectComponent() {
        DaggerBrainAirComponent.builder().activityComponent(activityComponent)
                .brainAirModule(BrainAirModule()).build().inject(this)
        // Hands the presenter this fragment so that its results reach onGameByKeyResult.
        mPresenter.mView = this
    }

    override fun onUserVisible() {
        super.onUserVisible()
        trigger("refresh",null)
    }

    override fun initView() {
        initGameView()
        setGameListener()
    }

    override fun getLayoutId(): Int = R.layout.challenge_game_fragment_brainair

    /**
     * Null until onGameByKeyResult runs, and the click handler checks it, so taps made before
     * loading are ignored.
     */
    private var mGameBean: GameByKeyBean? = null

    private var jsInjectStr = ""

    private fun getNetDate() {
        mPresenter.gameByKey("BRAINAIRE")
        trigger("refresh",null)
    }

    private fun initGameView() {
        getNetDate()
    }

    /***********************点击事件区-start******************************/
    private fun setGameListener() {
        mBrainAirEnterBtn.setOnClickListener(this)
    }
    /***********************点击事件区-end******************************/


    /************************WebView处理-start*************************/
    private fun trigger(c:String,b:JSONObject?){
        // This only catches exceptions raised while looking up the view or queueing the call; the
        // posted lambda runs later, outside this block.
        try {
            if(mWebViewShow != null){
                mWebViewShow.post {
                    if(b == null){
                        // For trigger("refresh", null) this evaluates
                        // javascript:cg.trigger('refresh'); and a non-null JSON object is instead
                        // serialized as a second argument.
                        mWebViewShow.evaluateJavascript("javascript:cg.trigger('$c');",null)
                    }else{
                        mWebViewShow.evaluateJavascript("javascript:cg.trigger('$c',"+b.toString()+");",null)
                    }

                }
            }
        }catch (e: Exception){
        }
    }
    /************************WebView处理-end*************************/

    /*************************接口回调-start*************************/
    override fun onClick(v: View) {
        when (v.id) {
            R.id.mBrainAirEnterBtn -> {
                // The game opens only when the double-click guard allows the tap and the bean has
                // loaded.
                if (DoubleClickUtils.isCanDoubleClick && mGameBean != null) {
                    startActivity(
                        AnkoInternals.createIntent(requireActivity(), GameWebActivity::class.java, emptyArray<Pair<String, Any?>>())
                            .putExtra(JumpFieldConstant.WEB_JS_CONTENT, mGameBean)
                            .putExtra(JumpFieldConstant.WEB_JS_GAME_TYPE, GameWebActivity.URL_TYPE_BRAINARI)
                    )
                }
            }
        }
    }


    override fun onGameByKeyResult(bean: GameByKeyBean) {
        mGameBean = bean
        mBrainAirBgLoading.setVisible(false)
        // The script is built for the preview scene and given to the web view together with
        // bean.url.
        jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(activity!!, mGameBean!!, InjectionJsContentUtils.SCENE_PREVIEW)
        mWebViewShow.setWebView(mWebViewShow, activity!!, jsInjectStr, bean.url)
    }
}
