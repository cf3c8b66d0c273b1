package com.zj.rebuild.common.utl

import android.content.Context
import com.ixrazo.baselibrary.data.protocol.MainPopJumpConfigBean
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.browse.proctol.MultiWebIn
import com.zj.provider.service.common.bean.BannerConfigBean
import com.zj.rebuild.router.BannerRouter

/**
 * Follows the jump link of a pop or reward entry the way a banner's link is followed
 * ([BannerRouter]): in-app pages, web pages in the app's web container, or outside apps.
 */
object JumpRouter {

    fun link(context: Context, data: MainPopJumpConfigBean?, pageTitle: String, webViewLoaderTarget: MultiWebIn? = null) {
        link(context, data?.jumpUrl, pageTitle, webViewLoaderTarget)
    }

    /**
     * Opens the exchange channel at [adPage]; without one there is nothing to exchange in, and
     * only [tip] is shown.
     */
    fun jumpExchangeChannel(context: Context, adPage: String?, tip: String, webViewLoaderTarget: MultiWebIn?) {
        if (adPage.isNullOrEmpty()) {
            ToastUtils.showAccountToast(context, tip)
            return
        }
        link(context, adPage, "", webViewLoaderTarget)
    }

    private fun link(context: Context, jumpUrl: String?, pageTitle: String, webViewLoaderTarget: MultiWebIn?) {
        BannerRouter.link(context, BannerConfigBean().apply { this.jumpUrl = jumpUrl }, pageTitle, webViewLoaderTarget)
    }
}
