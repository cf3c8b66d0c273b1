/*
 * Pairs a change flag with a coin count held as Int.
 */
package com.ixrazo.provider.event

class RefreshWalletCcMoneyEvent(val isChange: Boolean, val coins: Int)
