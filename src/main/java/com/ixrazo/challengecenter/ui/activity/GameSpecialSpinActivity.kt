/*
 * Shows the special spin wheel H5 page, tagged for analytics by @PageName. The WEB_JS_CONTENT
 * extra is passed on untyped to getRealJsWebSpin, together with the API host and
 * getVDimensionCalculation. The url and game key come from separate string extras.
 */
package com.ixrazo.challengecenter.ui.activity

import com.ixrazo.challengecenter.utils.GameDimensionCalculationUtils
import com.ixrazo.challengecenter.utils.InjectionJsContentUtils
import com.ixrazo.provider.common.JumpFieldConstant
import com.zj.sensorsdata.analytics.android.sdk.custom.PageName

/**
 * 专抽专享转盘
 * @see [com.ixrazo.challengecenter.ui.activity.BaseGameWebActivity]
 * */
@PageName("apecial_active")
class GameSpecialSpinActivity : BaseGameWebActivity() {

    override fun initView() {
        super.initView()

        if (intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT) != null) {
            val spinBean =
                intent.getSerializableExtra(JumpFieldConstant.WEB_JS_CONTENT)
            // Missing string extras become empty strings. An absent WEB_JS_URL therefore means the
            // script is built but no page is loaded.
            val gameKey =
                intent.getStringExtra(JumpFieldConstant.WEB_JS_GAME_KEY) ?: ""
            val hostDomain =
                intent.getStringExtra(JumpFieldConstant.WEB_JS_API_HOST) ?: ""
            val url = intent.getStringExtra(JumpFieldConstant.WEB_JS_URL) ?: ""

            val vDimensionCalculation = GameDimensionCalculationUtils.getVDimensionCalculation(this)

            jsInjectStr = InjectionJsContentUtils.getRealJsWebSpin(this,
                vDimensionCalculation,
                spinBean,
                hostDomain)
            this.gameKey = gameKey
            if (url.isNotEmpty()) {
                setGameWebViewShow(url, jsInjectStr)
            }
        }
    }
}
