/*
 * Callback that reports a yes/no share outcome.
 */
package com.ixrazo.sharemiddleware

interface OnDevShareInfoCallBack {
    fun onCallBack(share: Boolean)
}
