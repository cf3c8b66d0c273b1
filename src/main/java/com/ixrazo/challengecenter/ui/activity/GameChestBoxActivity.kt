/*
 * Launches the treasure-chest H5 game. Besides the LuckTimeListBean, it reads the ticket count,
 * ticket price and lottery id from the intent and passes them into getRealJsInjectStr, so the
 * injected script carries the lottery and ticket data. The key and id go to the base activity, and
 * the url is loaded only when it is non-empty.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * 宝箱H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameChestBoxActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            val luckTimeListBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as LuckTimeListBean
            // If the ticket extras are absent, both the count and the price fall back to 0.
            val gameTicketCount = intent.getIntExtra(JumpFieldConstant.WEB_GAME_TICKET_COUNT, 0)
            val gameTicketPrice = intent.getIntExtra(JumpFieldConstant.WEB_GAME_TICKET_PRICE, 0)
            val lotteryId: String = intent.getStringExtra(JumpFieldConstant.WEB_GAME_LOTTERY_ID)
            // the dimension argument keeps its default value
            jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this,
                luckTimeListBean,
                lotteryId,
                gameTicketCount = gameTicketCount,
                gameTicketPrice = gameTicketPrice)
            gameKey = luckTimeListBean.key
            gameId = luckTimeListBean.id
            if (luckTimeListBean.url.isNotEmpty()) {
                setGameWebViewShow(luckTimeListBean.url, jsInjectStr)
            }
        }
    }
}
