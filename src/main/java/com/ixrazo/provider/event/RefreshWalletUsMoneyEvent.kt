/*
 * Pairs a change flag with an Int amount named cents.
 */
package com.ixrazo.provider.event

class RefreshWalletUsMoneyEvent(val isChange: Boolean, val cents: Int)
