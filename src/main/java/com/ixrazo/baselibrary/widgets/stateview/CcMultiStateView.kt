package com.ixrazo.baselibrary.widgets.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.ixrazo.baselibrary.R

/**
 * A frame that shows one of its states: the content (the child written in the layout), loading,
 * empty, an unknown error or a network error; each error and the empty state has its own retry
 * button (mCommonUnknownErrorDetectedWitheBtn, mCommonNetWorkErrorDetectedWitheBtn,
 * mCommonEmptyStateWitheBtn).
 */
class CcMultiStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class ViewState { CONTENT, LOADING, EMPTY, ERROR, NETWORK_ERROR }

    private val stateViews = HashMap<ViewState, View>()
    private var contentView: View? = null

    var viewState: ViewState = ViewState.CONTENT
        set(value) {
            field = value
            showState()
        }

    init {
        val inflater = LayoutInflater.from(context)
        mapOf(
            ViewState.LOADING to R.layout.common_state_loading,
            ViewState.EMPTY to R.layout.common_state_empty,
            ViewState.ERROR to R.layout.common_state_error,
            ViewState.NETWORK_ERROR to R.layout.common_state_network_error
        ).forEach { (state, layout) ->
            val view = inflater.inflate(layout, this, false)
            stateViews[state] = view
            super.addView(view, -1, view.layoutParams)
        }
        showState()
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams?) {
        super.addView(child, index, params)
        if (child !in stateViews.values) {
            contentView = child
            showState()
        }
    }

    fun getView(state: ViewState): View? =
        if (state == ViewState.CONTENT) contentView else stateViews[state]

    private fun showState() {
        contentView?.visibility = if (viewState == ViewState.CONTENT) View.VISIBLE else View.GONE
        stateViews.forEach { (state, view) -> view.visibility = if (state == viewState) View.VISIBLE else View.GONE }
    }
}
