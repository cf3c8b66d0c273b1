package com.ixrazo.elvarix.rebuild.utils

/**
 * Stateless singleton returning fixed video tags; UM reads "Videos" while CA reads the singular
 * "Video".
 */
object AnalyticVideoBean :AnalyticBean {
    override fun getUmTag(): String {
        return "Videos"
    }

    override fun getCaTag(): String {
        return "Video"
    }

    override fun getNvTag(): String {
        return "general_video_click"
    }

    override fun getSaTag(): String {
        return "videos"
    }
}
