/*
 * Describes a box; content, size and reward_words_coin are var, so they can be reassigned after
 * construction while the other fields stay fixed.
 */
package com.ixrazo.welfarecenter.data.protocol

data class BoxBean(
    val brief: String,
    var content: MutableList<Content>,
    val description: String,
    val icon_close: String,
    val icon_light: String,
    val icon_open: String,
    val id: Int,
    var size: Int,
    val title: String,
    val box_rewards : String,
    val rarity :Int,
    var reward_words_coin :String,
    val reward_words_debris :String
)
