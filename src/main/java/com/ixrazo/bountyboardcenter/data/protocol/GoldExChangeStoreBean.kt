package com.ixrazo.bountyboardcenter.data.protocol

/**
 * 积分兑换商店数据结构
 */
data class GoldExChangeStoreBean(
    val clapCoinStore: List<ClapStoreBean>?,
    val cashStore: List<ClapStoreBean>?,
    val clapFund: UserFundContent?,
    //显示汇率的
    val exchangeRate: ExchangeRateBean?,
)
