/*
 * Pairs a pop-up title with its text lines, kept in list order.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class GoldExchangeTreatyPopUp(
    val text: List<String>,
    val title: String
)
