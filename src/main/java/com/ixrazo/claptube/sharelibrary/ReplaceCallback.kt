/*
 * Contract for replacing the library's share with the caller's own.
 */
package com.ixrazo.claptube.sharelibrary

interface ReplaceCallback {
    /**
     * 如果返回false，使用share，否则使用自己的分享
     */
    fun onDoShare(): Boolean
}
