/*
 * Single-field data class that wraps a trackId string and compares by value.
 */
package com.ixrazo.challengecenter.data.protocol

data class GameBehaviorBean(val trackId: String)
