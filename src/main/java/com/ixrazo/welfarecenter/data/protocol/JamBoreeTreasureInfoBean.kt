/*
 * Pairs a picture string with a title; pic can be reassigned, title cannot.
 */
package com.ixrazo.welfarecenter.data.protocol

data class JamBoreeTreasureInfoBean(
    var pic: String,
    val title: String
)
