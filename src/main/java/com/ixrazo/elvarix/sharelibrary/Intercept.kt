/*
 * Hook that returns a Boolean decision for sharing to a platform code.
 */
package com.ixrazo.elvarix.sharelibrary

interface Intercept {
    fun doShare(platform: Int): Boolean
}
