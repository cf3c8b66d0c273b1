/*
 * Listener told the platform code and result code when a share ends.
 */
package com.ixrazo.elvarix.sharelibrary

interface CallBack {
    fun onShareEnd(platform: Int, resultCode: Int)
}
