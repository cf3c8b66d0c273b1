/*
 * Opens the Super 7 H5 game in the shared web activity. It uses getRealJsSmallGameStr with
 * getVDimensionCalculation to turn the intent's LuckTimeListBean into the inject script, then
 * stores the key and id and loads the url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * 超级七H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameSuper7Activity : BaseGameWebActivity() {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            // The only check before the cast is the null test above, so an extra of another
            // Serializable type throws ClassCastException.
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
