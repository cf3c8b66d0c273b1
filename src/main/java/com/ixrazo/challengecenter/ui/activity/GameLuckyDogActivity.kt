/*
 * Sets up the LuckyDog H5 game page. When the WEB_JS_CONTENT extra is present, it casts the extra
 * to LuckTimeListBean and builds the script with getRealJsSmallGameStr and
 * getVDimensionCalculation. It then records the key and id and shows the url in the base web view.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * LuckyDog H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameLuckyDogActivity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        // The extra is fetched twice, once for the null test and once for the cast. With no extra,
        // the page shows only the background.
        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            val luckTimeListBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as LuckTimeListBean
            jsInjectStr = InjectionJsContentUtils.getRealJsSmallGameStr(this,
                luckTimeListBean,
                "",
                GameDimensionCalculationUtils.getVDimensionCalculation(this))
            gameKey = luckTimeListBean.key
            gameId = luckTimeListBean.id
            if (luckTimeListBean.url.isNotEmpty()) {
                setGameWebViewShow(luckTimeListBean.url, jsInjectStr)
            }
        }
    }
}
