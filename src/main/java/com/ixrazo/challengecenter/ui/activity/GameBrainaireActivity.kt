/*
 * Sets up the Brainaire H5 game screen on top of BaseGameWebActivity. After the base initView it
 * sets the mind background drawable. When the intent carries a LuckTimeListBean, it builds the
 * main-scene inject script with getVDimensionCalculation, stores the key and id, and loads the
 * url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

class GameBrainaireActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_mind_bg_shape)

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
