/*
 * Contract that a prize screen implements for in-app and phone prizes: filling their lists or an
 * empty state, RXP refresh states, the exchange, number confirmation and submitted dialogs with
 * matching close calls, a loading indicator, and failure or verification error messages.
 */
package com.alrebex.ow.mvp.view

import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.alrebex.ow.mvp.model.entity.MyPrizeRecordBean

interface PrizeView {

    fun closeInAppPrizeExchangeDialog()

    fun closePhonePrizeNumberConfirmDialog()

    fun closePhonePrizeNumberSecConfirmDialog()

    fun dismissLoading()

    fun goneInAppList()

    fun phonePrizeEmpty()

    fun refreshRXP()

    fun refreshRXPFinished(rxp: Int)

    fun refreshRXPIdling()

    fun setInAppDataList(data: List<InAppPrizeBean>)

    fun setPhonePrizeDataList(data: List<PhonePrize>)

    fun showInAppPrizeExchangeDialog(bean: InAppPrizeBean)

    fun showInAppPrizeSubmittedDialog(bean: InAppPrizeBean)

    fun showLoading()

    //我的奖品列表
    fun showMyPrizeRecordDialog(data: List<MyPrizeRecordBean>, phonePrizeRecordData: List<PhonePrizeRecord>)

    fun showPhonePrizeExchangeDialog(bean: PhonePrize)

    //提交手机号弹窗
    fun showPhonePrizeNumberConfirmDialog(bean: PhonePrize)

    fun showPhonePrizeNumberSecConfirmDialog(bean: PhonePrize)

    fun showPhonePrizeSubmittedDialog(bean: PhonePrize)

    fun showPhonePrizeVerifyError(msg: String)

    fun toastExchangeFailed(msg: String)
}
