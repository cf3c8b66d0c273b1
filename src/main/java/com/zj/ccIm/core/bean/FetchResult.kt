package com.zj.ccIm.core.bean

/** The end of a refresh of a session list: whether it was the list's first and whether it brought nothing. */
class FetchResult(private val firstFetch: Boolean, private val nullData: Boolean) {
    fun isFirstFetch() = firstFetch
    fun isNullData() = nullData
}
