/*
 * Holds five read-only values, every one typed as String, not number.
 */
package com.ixrazo.provider.event

class SendDevCompleteEvent(
    val sourceId: String,
    val duration: String,
    val status: String,
    val source: String,
    val feedOrder: String)
