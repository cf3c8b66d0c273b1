/*
 * Immutable result that bundles a GameOrder with two GameClapCoinStore values, product and
 * nextProduct, all non-null.
 */
package com.ixrazo.challengecenter.data.protocol

import com.ixrazo.baselibrary.data.protocol.GameClapCoinStore

data class GameExChangeStoreSuccessBean(
    val order: GameOrder,
    val product: GameClapCoinStore,
    val nextProduct: GameClapCoinStore
)
