/*
 * Carries one boolean, isShow, as its only state.
 */
package com.ixrazo.provider.event

class TipsForUSDollarsEvent(val isShow: Boolean)
