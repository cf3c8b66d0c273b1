/*
 * Mutable holder of four integer fields, each starting at zero until a caller sets it.
 */
package com.ixrazo.baselibrary.data.protocol

class Advertsiting {
    var video = 0
    var clapcode = 0
    var clapTeamTask = 0
    var clapteamLv = 0
}
