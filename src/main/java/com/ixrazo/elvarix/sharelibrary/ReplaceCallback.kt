/*
 * Hook with no parameters that returns a Boolean decision for the current share.
 */
package com.ixrazo.elvarix.sharelibrary

interface ReplaceCallback {

    /**
     * 是否拦截本次分享
     */
    fun onDoShare(): Boolean
}
