/*
 * Immutable value that pairs ticketCount with ticketPrice, both plain Int fields.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameOptions(val ticketCount : Int, val ticketPrice:Int)
