/*
 * Holds two read-only Ints, raffleid and period, in that order.
 */
package com.ixrazo.provider.event

class ReadRaffleMessageEvent(val raffleid: Int, val period: Int)
