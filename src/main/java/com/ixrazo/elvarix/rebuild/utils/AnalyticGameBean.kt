package com.ixrazo.elvarix.rebuild.utils

/**
 * Constant tags for the game click event, one for each analytics channel.
 */
object AnalyticGameBean : AnalyticBean {
    override val saTag: String
        get() = "game"

    override val umTag: String
        get() = "Game"

    override val nvTag: String
        get() = "general_game_click"
}
