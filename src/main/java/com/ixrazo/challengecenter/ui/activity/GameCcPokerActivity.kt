/*
 * Hosts a public-system H5 game in the base web activity. It also implements AutoSize's
 * CustomAdapt, so this screen uses its own screen adaptation. initView builds the main-scene
 * inject script from the LuckTimeListBean with getHDimensionCalculation, where the sibling screens
 * pass getVDimensionCalculation, and then loads the bean's url.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.R
import com.ixrazo.challengecenter.data.protocol.LuckTimeListBean
import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant

import me.jessyan.autosize.internal.CustomAdapt

/**
 * 挑战中心public system的H5项目跳转页面。
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
class GameCcPokerActivity : BaseGameWebActivity(), CustomAdapt {
    override fun initView() {
        super.initView()

        setWebViewLayoutBg(R.drawable.challenge_scraper_card_public_shape)

        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            val luckTimeListBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) as LuckTimeListBean
            jsInjectStr = InjectionJsContentUtils.getRealJsInjectStr(this,
                luckTimeListBean,
                InjectionJsContentUtils.SCENE_MAIN,
                GameDimensionCalculationUtils.getHDimensionCalculation(this))
            gameKey = luckTimeListBean.key
            gameId = luckTimeListBean.id
            if (luckTimeListBean.url.isNotEmpty()) {
                setGameWebViewShow(luckTimeListBean.url, jsInjectStr)
            }
        }
    }

    /**
     * Design size of 360 dp for AutoSize. Because isBaseOnWidth returns false, this value is
     * measured against the screen height rather than the width.
     */
    override fun getSizeInDp(): Float {
        return 360f
    }

    override fun isBaseOnWidth(): Boolean {
        return false
    }
}
