package com.ixrazo.baselibrary.ext

import com.ixrazo.baselibrary.widgets.stateview.CcMultiStateView
import com.kennyc.view.MultiStateView

/** Shows the loading state while a list is fetched. */
fun CcMultiStateView.startLoading() {
    viewState = CcMultiStateView.ViewState.LOADING
}

/** The same for the screens that use MultiStateView. */
fun MultiStateView.startLoading2() {
    viewState = MultiStateView.VIEW_STATE_LOADING
}

/** The same under the name that the older MultiStateView screens call. */
fun MultiStateView.startLoading() = startLoading2()

@JvmName("startLoading2Of")
fun startLoading2(view: MultiStateView) = view.startLoading2()

@JvmName("startLoadingOf")
fun startLoading(view: CcMultiStateView) = view.startLoading()
