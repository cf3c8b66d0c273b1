package com.alrebex.out

/**
 * Told when the interactive (game) page of an ad shows and when its game starts.
 */
interface RXGameListener {
    fun onGameShow(adInfo: RXAdInfo)

    fun onGameStart(adInfo: RXAdInfo)
}
