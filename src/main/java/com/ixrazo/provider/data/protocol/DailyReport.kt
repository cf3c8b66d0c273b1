/*
 * Read-only link, pattern and title strings, with equality and copy supplied by the data class.
 */
package com.ixrazo.provider.data.protocol

data class DailyReport(
    val link: String,
    val pattern: String,
    val title: String
)
