/*
 * Declares one onBind callback that receives a content view and an optional FeedDataIn subtype.
 */
package com.zj.rebuild.base.controllers

import android.view.View
import com.zj.provider.proctol.FeedDataIn

interface DetailBindIn<T : FeedDataIn, VC> {
    fun onBind(
        contentLayout: View,
        vc: VC,
        d: T?,
        p: Int,
        pl: List<Any?>?
    )
}
