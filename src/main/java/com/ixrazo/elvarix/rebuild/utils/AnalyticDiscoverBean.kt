package com.ixrazo.elvarix.rebuild.utils

/**
 * Stateless singleton returning fixed Discover tags; the CA tag reads "Discovery" while the UM tag
 * reads "Discover".
 */
object AnalyticDiscoverBean :AnalyticBean {
    override fun getUmTag(): String {
        return "Discover"
    }

    override fun getCaTag(): String {
        return "Discovery"
    }

    override fun getNvTag(): String {
        return "general_discover_click"
    }

    override fun getSaTag(): String {
        return "discover"
    }
}
