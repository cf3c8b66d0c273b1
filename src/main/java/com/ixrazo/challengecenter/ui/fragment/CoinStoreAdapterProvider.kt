package com.ixrazo.challengecenter.ui.fragment

import com.ixrazo.challengecenter.ui.adapter.CoinStoreAdapter

/**
 * 金币商城 adapter
 */
private val CoinStoreAdapterProvider: () -> CoinStoreAdapter = {
    CoinStoreAdapter()
}
