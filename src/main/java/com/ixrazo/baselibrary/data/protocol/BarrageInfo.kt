/*
 * Holds two boolean switches, both off until the caller sets them.
 */
package com.ixrazo.baselibrary.data.protocol

class BarrageInfo{
    var videoEnable: Boolean = false
    var youtubeEnable: Boolean = false
}
