/*
 * Loads the user's card list: the service returns raw JSON text, which is parsed into CardListBean
 * items and handed to the CardListView.
 */
package com.ixrazo.welfarecenter.presenter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixrazo.baselibrary.ext.execute
import com.ixrazo.baselibrary.presenter.BasePresenter
import com.ixrazo.baselibrary.rx.BaseSubscriber
import com.ixrazo.provider.data.protocol.CardListBean
import com.ixrazo.welfarecenter.presenter.view.CardListView
import com.ixrazo.welfarecenter.service.CardListService

import javax.inject.Inject

/**
 * 描述	      ${用户卡牌逻辑Presenter}$
 */
class CardListPresenter @Inject constructor() : BasePresenter<CardListView>() {
    @Inject
    lateinit var mService: CardListService;

    /**
     * 用户游戏卡列表
     */
    fun getCardList(uid: Int, token: String, isShow: Boolean) {
        if (!checkNetWork()) {
            return
        }
        // The flag is inverted: loading shows only when isShow is false, so passing true
        // suppresses it.
        if (!isShow) {
            mView.showLoading()
        }
        mService.getCardList(uid, token).execute(object : BaseSubscriber<String>(mView) {
            override fun onNext(t: String?) {

                // A null body yields no callback.
                if (t != null) {
                    // The anonymous TypeToken keeps the generic List<CardListBean> type that
                    // erasure would drop, so Gson builds bean objects rather than maps.
                    val listType = object : TypeToken<List<CardListBean>>() {}.type
                    mView.onCardListResult(Gson().fromJson(t, listType))
                }
            }

        }, lifecycleProvider)

    }
}
