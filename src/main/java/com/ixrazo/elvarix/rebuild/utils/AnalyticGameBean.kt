/*
 * Supplies fixed per-channel analytics tags for game events through the AnalyticBean interface.
 */
package com.ixrazo.elvarix.rebuild.utils

object AnalyticGameBean : AnalyticBean {
    override fun getSaTag(): String = "game"

    override fun getUmTag(): String = "Game"

    override fun getCaTag(): String = "Game"

    override fun getNvTag(): String = "general_game_click"
}
