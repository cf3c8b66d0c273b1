/*
 * Opens a single-game H5 page whose url and game key arrive as plain string extras instead of a
 * LuckTimeListBean. The inject script is built from getVDimensionCalculation alone, and no gameId
 * is set.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * 单接游戏类型H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameSingleWebActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        val url = intent.getStringExtra(JumpFieldConstant.WEB_JS_URL)
        // This local variable shadows the inherited gameKey, which is why the assignment below
        // uses this.gameKey.
        val gameKey = intent.getStringExtra(JumpFieldConstant.WEB_JS_SINGLE_GAME_KEY)
        jsInjectStr = InjectionJsContentUtils.getRealJsWebSingleGame(this,
            GameDimensionCalculationUtils.getVDimensionCalculation(this))
        this.gameKey = gameKey

        if (url.isNotEmpty()) {
            setGameWebViewShow(url, jsInjectStr)
        }
    }
}
