/*
 * Declares an internal contract with a single no-argument initialization hook, initAdapter.
 */
package com.cc.reward

internal interface AdapterInterface {

    fun initAdapter()

}
