/*
 * Bundles the question-and-answer entries with a single link string.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class GoldExchangeTreatyQa(
    val items: List<GoldExchangeTreatyQaItem>,
    val link: String
)
