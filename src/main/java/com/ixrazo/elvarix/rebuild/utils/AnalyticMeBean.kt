package com.ixrazo.elvarix.rebuild.utils

/**
 * Stateless singleton returning fixed Me tags; the Sa tag is lowercase "me" while UM and CA are
 * "Me".
 */
object AnalyticMeBean :AnalyticBean {
    override fun getUmTag(): String {
        return "Me"
    }

    override fun getCaTag(): String {
        return "Me"
    }

    override fun getNvTag(): String {
        return "general_me_click"
    }

    override fun getSaTag(): String {
        return "me"
    }
}
