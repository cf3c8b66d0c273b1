/*
 * Wraps two nested holders: TipInfo for tip strings and CurrencyRateInfo for a currency with a
 * Float rate.
 */
package com.zj.provider.service.wallet.beans

class Withdrawal {
    var withdrawal: TipInfo? = null
    var currencyRate: CurrencyRateInfo? = null


    class TipInfo {
        var tips: List<String>? = null
        var lockTips: String? = null
    }

    class CurrencyRateInfo {
        var currency: String? = null
        var rate: Float? = null
    }
}
