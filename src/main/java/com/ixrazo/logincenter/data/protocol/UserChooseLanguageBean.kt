/*
 * One language option with a local string, two titles, a type number and an isChoose flag that can
 * be changed.
 */
package com.ixrazo.logincenter.data.protocol

data class UserChooseLanguageBean(
    val local: String,
    val title1: String,
    val title2: String,
    val type: Int,
    var isChoose: Boolean
)
