/*
 * Declares the presenter contract for prize screens. It covers loading prize lists, config and
 * records, exchanging or submitting in-app and phone prizes including phone number and code
 * requests, and starting, pausing, resuming and releasing prize updates.
 */
package com.alrebex.ow.mvp.presenter

import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize

interface PhoneBeanPresenter<VIEW> : BasePresenter2<VIEW> {

    fun exchangeInAppPrize(bean: InAppPrizeBean)

    fun submitPhonePrize(bean: PhonePrize)

    fun submitPhoneNumber(bean: PhonePrize, phoneNumber: String)

    fun submitInAppPrize(bean: InAppPrizeBean)

    fun showPhonePrizeConfirm(bean: PhonePrize)

    fun loadPrizeLists()

    fun redeemPhonePrize(bean: PhonePrize)

    fun requestPhoneCode(bean: PhonePrize)

    fun refreshRxpData()

    fun loadMyPrizeRecords()

    fun resetPrizeState()

    fun startPrizeUpdates()

    fun pausePrizeUpdates()

    fun releaseResources()

    fun resumePrizeUpdates()

    fun loadPrizeConfig()
}
