/*
 * Pairs a date string with a list of SelectAreaCodeBean entries in the logs field.
 */
package com.ixrazo.logincenter.data.protocol

data class SelectAreaCodeJsonBean(
    val date: String,
    val logs: List<SelectAreaCodeBean>
)
