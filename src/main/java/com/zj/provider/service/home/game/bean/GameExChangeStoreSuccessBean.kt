/*
 * Pairs the order from a successful store exchange with the exchanged product and the next
 * product.
 */
package com.zj.provider.service.home.game.bean

import com.ixrazo.baselibrary.data.protocol.GameClapCoinStore

data class GameExChangeStoreSuccessBean(
        val order: GameOrder,

        val product: GameClapCoinStore,

        val nextProduct: GameClapCoinStore
)
