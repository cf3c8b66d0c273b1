/*
 * Serves the generic Public games H5 entry. It builds the main-scene inject script from the
 * intent's LuckTimeListBean with getVDimensionCalculation, copies the key and id into the base
 * activity, and loads the bean's url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

/**
 * Public games类型的H5搭建项目跳转页面
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GamePublicGamesActivity : BaseGameWebActivity() {
    override fun initView() {
        // Unlike the other game pages, no setWebViewLayoutBg call follows, so the layout keeps
        // whatever background the base activity gives it.
        super.initView()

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
