package com.ixrazo.welfarecenter.data.protocol

/**
 * @title “CardDetailsTipsBean”
 * @package “com.ixrazo.welfarecenter.data.protocol”
 */
data class CardDetailsTipsBean(
    val logo: String,
    val type: String,
    val index: String,
    val money: String
)
