package com.ixrazo.elvarix.rebuild.utils

/**
 * Stateless singleton returning fixed ClapHouse tags; all four match except the Nv tag,
 * "general_claphouse_click".
 */
object AnalyticIMBean :AnalyticBean {
    override fun getUmTag(): String {
        return "ClapHouse"
    }

    override fun getCaTag(): String {
        return "ClapHouse"
    }

    override fun getNvTag(): String {
        return "general_claphouse_click"
    }

    override fun getSaTag(): String {
        return "ClapHouse"
    }
}
