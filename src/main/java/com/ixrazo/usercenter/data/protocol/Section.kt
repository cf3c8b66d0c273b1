/*
 * Groups an id, a list of Item and a Title into one record compared by value.
 */
package com.ixrazo.usercenter.data.protocol

data class Section(
    val id: String,
    val items: List<Item>,
    val title: Title
)
