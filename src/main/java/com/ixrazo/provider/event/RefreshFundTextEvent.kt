/*
 * Carries two animation flags, each followed by its increase amount.
 */
package com.ixrazo.provider.event

class RefreshFundTextEvent(
    val isCoinAnimation: Boolean ,
    val increaseCoin: Int,  //增加CC币数量
    val isFundAnimation: Boolean ,
    val increaseFund: Int //增加美元数量
)
