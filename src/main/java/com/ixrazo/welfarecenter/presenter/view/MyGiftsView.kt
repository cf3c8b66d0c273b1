/*
 * View contract filled by MyGiftsPresenter with the MyGiftsBean list parsed in giftList.
 */
package com.ixrazo.welfarecenter.presenter.view

import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.welfarecenter.data.protocol.MyGiftsBean

interface MyGiftsView : BaseView {
    fun onGiftListResult(list: List<MyGiftsBean>)
}
