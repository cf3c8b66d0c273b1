/*
 * Holds the window kinds as plain Int codes in companion constants.
 */
package com.ixrazo.elvarix.data.protocol

class WindowType {
    companion object {
        val COIN_UPGRADE_WINDOW = 1//硬币升级窗口
        val NOTICE_WINDOW = 2//公告窗口
    }
}
