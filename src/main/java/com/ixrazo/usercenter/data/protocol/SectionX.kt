/*
 * Has the same shape as Section, but is built from ItemX and TitleX instead.
 */
package com.ixrazo.usercenter.data.protocol

data class SectionX(
    val id: String,
    val items: List<ItemX>,
    val title: TitleX
)
