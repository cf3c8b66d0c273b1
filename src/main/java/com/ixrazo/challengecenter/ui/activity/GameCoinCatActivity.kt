/*
 * Loads the CoinCat H5 game into the base web view. It builds the main-scene inject script from
 * the intent's LuckTimeListBean with getVDimensionCalculation and saves the bean's key and id
 * before showing the url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * CoinCat H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameCoinCatActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            // For an extra of another type, the safe cast yields null. The let block is then
            // skipped and the page stays blank instead of throwing.
            val luckTimeListBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as? LuckTimeListBean
            luckTimeListBean?.let {
                jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this,
                    it,
                    InjectionJsContentUtils.SCENE_MAIN,
                    GameDimensionCalculationUtils.getVDimensionCalculation(this))
                gameKey = luckTimeListBean.key
                gameId = luckTimeListBean.id
                // An empty url leaves the script, key and id set but loads nothing.
                if (luckTimeListBean.url.isNotEmpty()) {
                    setGameWebViewShow(luckTimeListBean.url, jsInjectStr)
                }
            }
        }
    }
}
