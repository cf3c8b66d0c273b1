/*
 * Holds one question and its answer as a plain immutable pair.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class GoldExchangeTreatyQaItem(
    val answer: String,
    val question: String
)
