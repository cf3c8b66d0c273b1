/*
 * Holds the user's coin and cash-cent balances as LiveData for observers and mirrors them into
 * LoginUtils. updateDiff adds offsets to the LoginUtils balances and passes the totals to
 * updateCoinCash. updateCoinCash posts the totals, stores them and runs the milestone statistics.
 * Milestone flags live on LoginUtils, so each threshold is reported once while its flag stays set.
 */
package com.ixrazo.baselibrary.common

import androidx.lifecycle.MutableLiveData

import com.ixrazo.baselibrary.utils.LoginUtils

object CoinCashCenter {
    var TAG = this::class.java.simpleName

    /**
     * Seeded from LoginUtils when the object is first used; later updates go through postValue, so
     * observers get them on the main thread.
     */
    var sCoin = MutableLiveData(LoginUtils.coinBalance)
    var sCashCent = MutableLiveData(LoginUtils.centBalance)
    var sNeedCoinAnimation = MutableLiveData(false) //用于控制是否显示金币掉落动画

    fun updateCoinCash(coin: Int, cashCent: Int, tag: String = "", needCoinAnimation: Boolean = false) {
        val finalTag = tag.ifEmpty { "" }
        // The animation flag is posted on every call, so a value still queued by postValue cannot
        // hide a change.
        sNeedCoinAnimation.postValue(needCoinAnimation)

        sCoin.postValue(coin)
        sCashCent.postValue(cashCent)
        LoginUtils.coinBalance = coin
        LoginUtils.centBalance = cashCent
        thirdPartyStatistics(coin, cashCent)
    }

    /**
     * Example: a stored coin balance of 100 with coinOffset 50 posts and stores 150.
     */
    fun updateDiff(coinOffset: Int, cashCentOffset: Int, tag: String = "", needCoinAnimation: Boolean = false) {
        val finalTag = tag.ifEmpty { "" }

        // Offsets are added to the LoginUtils balances, which already include values
        // still queued by postValue.
        val finalCoin = LoginUtils.coinBalance + coinOffset
        val finalCashCent = LoginUtils.centBalance + cashCentOffset

        updateCoinCash(finalCoin, finalCashCent, finalTag, needCoinAnimation)
    }

    /**
     * Uses setValue, so it must run on the main thread; the LoginUtils balances keep their values,
     * and the next updateDiff adds to those.
     */
    fun clear() {
        sCoin.value = 0
        sCashCent.value = 0
    }

    //目前统计现金打点以及金币打点
    private fun thirdPartyStatistics(coin: Int, cashCent: Int) {
        cashStatistics(cashCent)
        coinStatistics(coin)
    }

    /**
     * Checks go from the highest threshold down, and each call reports at most one. Example: a
     * first balance of 150 sets the one-dollar flag, and a later 250 sets the two-dollar flag.
     * Once the two-dollar flag is set, no check here reports again.
     */
    private fun cashStatistics(centBalance: Int) {//单次满足当前条件的打点规则
        LoginUtils.let { userVM ->
            if (!userVM.cash_2_dollar_achieve && centBalance >= 200) {
                userVM.cash_2_dollar_achieve = true
                NewVersionStatisticsUtils.cashArrive("2")
                return
            }
            if (!userVM.cash_2_dollar_achieve && !userVM.cash_1_dollar_achieve && centBalance >= 100) {
                userVM.cash_1_dollar_achieve = true
                NewVersionStatisticsUtils.cashArrive("1")
                return
            }
            if (!userVM.cash_2_dollar_achieve && !userVM.cash_1_dollar_achieve && !userVM.cash_2_cents_achieve && centBalance >= 2) {
                userVM.cash_2_cents_achieve = true
                NewVersionStatisticsUtils.cashArrive("0.02")

            }
        }
    }

    private fun coinStatistics(coinBalance: Int) {
        LoginUtils.run {
            // Ranges are bounded and checked from 50000 down, with one report per call. Example:
            // 30000 with no flags set matches only the 20000 range and sets that flag, so a later
            // 12000 is not reported.
            if (!clap_coin_50000_achieve && coinBalance >= 50000) {
                clap_coin_50000_achieve = true
                NewVersionStatisticsUtils.clapCoinsArrive(50000)
                return
            }
            if (!clap_coin_50000_achieve && !clap_coin_20000_achieve && coinBalance in 20000..49999) {
                clap_coin_20000_achieve = true
                NewVersionStatisticsUtils.clapCoinsArrive(20000)
                return
            }
            if (!clap_coin_50000_achieve && !clap_coin_20000_achieve && !clap_coin_10000_achieve && coinBalance in 10000..19999) {
                clap_coin_10000_achieve = true
                NewVersionStatisticsUtils.clapCoinsArrive(10000)
                return
            }
            if (!clap_coin_50000_achieve && !clap_coin_20000_achieve && !clap_coin_10000_achieve && !clap_coin_5000_achieve && coinBalance in 5000..9999) {
                clap_coin_5000_achieve = true
                NewVersionStatisticsUtils.clapCoinsArrive(5000)
                return
            }
            if (!clap_coin_50000_achieve && !clap_coin_20000_achieve && !clap_coin_10000_achieve && !clap_coin_5000_achieve && !clap_coin_1000_achieve && coinBalance in 1000..4999) {
                clap_coin_1000_achieve = true
                NewVersionStatisticsUtils.clapCoinsArrive(1000)
            }
        }
    }
}
