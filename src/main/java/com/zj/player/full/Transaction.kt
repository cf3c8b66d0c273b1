package com.zj.player.full

/**
 * A request to change the full-screen state, passed through ZVideoView.onFullScreenClick.
 */
data class Transaction(val isFull: Boolean, val fromUser: Boolean, val payloads: Map<String, Any>? = null)
