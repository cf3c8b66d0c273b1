/*
 * Declares the user task and reward operations. Most take only an OWConfig and return nothing.
 * Four of them (reward history, prize list, prize claim and phone code) report back through
 * success and error lambdas instead.
 */
package com.alrebex.ow.mvp.model

import android.content.Context
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.alrebex.ow.mvp.model.entity.PhonePrizeRecord
import com.alrebex.ow.mvp.model.entity.MyPrizeRecordBean

interface UserTaskModel {

    fun loadTaskList(owConfig: OWConfig)

    fun loadBalance(owConfig: OWConfig)

    fun loadSignInState(owConfig: OWConfig)

    fun signIn(owConfig: OWConfig)

    fun loadInviteInfo(owConfig: OWConfig)

    /**
     * On success, the balance arrives together with both the in-app and the phone reward lists.
     * The error lambda gets no detail.
     */
    fun loadRewardHistory(
        userId: String,
        success: (balance: Int, inAppRewards: List<InAppPrizeBean>, phoneRewards: List<PhonePrize>) -> Unit,
        error: () -> Unit
    )

    fun loadWithdrawRecords(owConfig: OWConfig)

    fun loadBanners(owConfig: OWConfig)

    fun reportExposure(owConfig: OWConfig)

    fun reportTaskClick(owConfig: OWConfig)

    fun loadAgreement(owConfig: OWConfig)

    fun logout(owConfig: OWConfig)

    fun refreshToken(owConfig: OWConfig)

    fun queryBindStatus(owConfig: OWConfig)

    fun bindPhoneNumber(owConfig: OWConfig, phoneNumber: String)

    fun redeemPrize(owConfig: OWConfig, prizeId: String)

    fun queryUserInfo(owConfig: OWConfig)

    fun loadPrizeList(
        userId: String,
        success: (inAppPrize: List<MyPrizeRecordBean>, phoneRecords: List<PhonePrizeRecord>) -> Unit,
        error: () -> Unit
    )

    /**
     * This and sendPhoneCode need a Context and a cCode, and give both outcomes a code and a
     * message.
     */
    fun claimPrize(
        context: Context,
        userId: String,
        prizeId: String,
        cCode: String,
        success: (code: Int, message: String) -> Unit,
        error: (code: Int, message: String) -> Unit
    )

    fun sendPhoneCode(
        context: Context,
        userId: String,
        callId: Int,
        phone: String,
        cCode: String,
        success: (code: Int, message: String) -> Unit,
        error: (code: Int, message: String) -> Unit
    )

    /**
     * Takes a userId but no callback, so the caller is never told the result. The status is a
     * plain Int.
     */
    fun updateOrderStatus(userId: String, orderId: String, status: Int)
}
