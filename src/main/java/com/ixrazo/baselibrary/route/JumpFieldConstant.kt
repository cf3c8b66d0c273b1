/*
 * Extra keys and web addresses used when opening screens; the H5 URLs are built by appending paths
 * to ElvaRixConstant.getH5UrlAddress.
 */
package com.ixrazo.baselibrary.route

import com.ixrazo.baselibrary.common.ElvaRixConstant

class JumpFieldConstant {
    companion object {
        val WEBPATH: String = "webPath"
        val FROMTYPE: String = "fromType"
        val WEB_CASH_TYPE: String = "web_cash_type"
        val WEB_CASH_CENTS: String = "web_cash_cents"
        val WEB_CASH_CID: String = "web_cash_cid"

        /**
         * Computed once when the companion object initializes, so later changes to getH5UrlAddress
         * are not reflected here.
         */
        val SPCHEST_URL = ElvaRixConstant.getH5UrlAddress + "/spchest/"
        val FREE_GIFT_URL = ElvaRixConstant.getH5UrlAddress + "/fission/"
        /**
         * Holds the same path as SPCHEST_URL.
         */
        val SPECIAL_CHEST_URL = ElvaRixConstant.getH5UrlAddress + "/spchest/"
        val WEB_SPIN_URL = ElvaRixConstant.getH5UrlAddress + "/spwheel/"
        val WEB_CHESS_URL = ElvaRixConstant.getH5UrlAddress + "/lucky_roll/"

        val PRIVACY_POLICY = "https://www.videoapp.example/notice/privacy.html"
        val COPYRIGHT_PIRACY = "https://www.videoapp.example/notice/copyright.html"
        val TERMS_PIRACY = "https://www.videoapp.example/notice/terms.html"
    }
}
