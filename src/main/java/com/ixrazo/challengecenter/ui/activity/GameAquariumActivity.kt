/*
 * Opens the aquarium H5 game in the shared game web view. initView reads a LuckTimeListBean from
 * the intent and builds the JavaScript to inject from it, using the main scene and the
 * getVDimensionCalculation result. It then records the game key and id on the base activity and
 * loads the bean's url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * 水族馆H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameAquariumActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_aquarium_bg_shape)

        // Without the WEB_JS_CONTENT extra, nothing is built or loaded, and the screen shows only
        // the background set above.
        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            val luckTimeListBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as LuckTimeListBean
            jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this,
                luckTimeListBean,
                InjectionJsContentUtils.SCENE_MAIN,
                GameDimensionCalculationUtils.getVDimensionCalculation(this))
            gameKey = luckTimeListBean.key
            gameId = luckTimeListBean.id
            if (luckTimeListBean.url.isNotEmpty()) {
                setGameWebViewShow(luckTimeListBean.url, jsInjectStr)
            }
        }
    }
}
