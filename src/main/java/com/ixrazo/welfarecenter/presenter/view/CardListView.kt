/*
 * View contract that receives the loaded cards as a list of CardListBean items.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.provider.data.protocol.CardListBean

interface CardListView : BaseView {
    fun onCardListResult(result: List<CardListBean>);
}
