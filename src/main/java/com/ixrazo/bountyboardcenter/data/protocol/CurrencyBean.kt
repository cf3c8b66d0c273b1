/*
 * Holds a currency code with its rate, both stored as strings.
 */
package com.ixrazo.bountyboardcenter.data.protocol

data class CurrencyBean(val currency: String = "", // 币种缩写
                        val rate: String = ""
)
