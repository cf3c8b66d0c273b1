/*
 * Pairs an integer type with a string key, both read-only.
 */
package com.ixrazo.provider.event

class LeaveGameModel(val type: Int, val key: String)
