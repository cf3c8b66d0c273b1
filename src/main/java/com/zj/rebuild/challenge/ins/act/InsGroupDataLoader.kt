/*
 * Callback contract for reporting the outcome of a group load.
 */
package com.zj.rebuild.challenge.ins.act

interface InsGroupDataLoader {
    fun onResult(isSuccess: Boolean, isLoadMore: Boolean, size: Int, es: String?)
}
