/*
 * Main-screen tab indices carried by JumpToMainEvent when AppJumpUtils switches tabs.
 */
package com.ixrazo.baselibrary.route

class EventConstant {
    companion object {
        const val MAIN_TAB_VIDEO = 0
        const val MAIN_GAME_VIDEO = 1
        const val MAIN_TAB_REWARDS = 2
        const val MAIN_TAB_USER = 3
    }
}
