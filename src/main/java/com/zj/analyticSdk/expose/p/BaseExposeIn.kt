package com.zj.analyticSdk.expose.p

/**
 * Told when an item comes into view and when it leaves.
 */
interface BaseExposeIn<T> {
    fun onAttached(data: T?)

    fun onDetached(data: T?) {}
}
