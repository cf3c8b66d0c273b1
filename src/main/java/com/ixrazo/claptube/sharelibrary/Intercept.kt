package com.ixrazo.claptube.sharelibrary

/**
 * Consulted once per platform id; returning false skips that share.
 */
interface Intercept {
    /**
     * 是否执行当前分享
     * @return false 将不会执行分享，否则分享
     */
    fun doShare(platform: Int): Boolean
}
