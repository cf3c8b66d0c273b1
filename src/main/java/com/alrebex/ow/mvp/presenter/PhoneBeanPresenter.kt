package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize

/**
 * Only phone prizes have select, limit-check and number-submit steps.
 */
interface PhoneBeanPresenter<VIEW> : BasePresenter2<VIEW> {

    fun exchangeInAppPrize(bean: InAppPrizeBean)

    fun exchangePhonePrize(bean: PhonePrize)

    /**
     * Takes the prize with the number, tying the submission to that prize.
     */
    fun submitPhoneNumber(bean: PhonePrize, phoneNumber: String)

    fun showInAppPrizeDetail(bean: InAppPrizeBean)

    fun showPhonePrizeDetail(bean: PhonePrize)

    fun loadPrizes()

    fun selectPhonePrize(bean: PhonePrize)

    fun checkPhonePrizeLimit(bean: PhonePrize)

    fun refreshPrizes()

    fun loadMore()

    fun showEmptyState()

    fun showLoading()

    fun hideLoading()

    fun onFailure()

    fun showSuccess()

    fun showLimited()
}
