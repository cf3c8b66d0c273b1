/*
 * Holds one friend's profile, image and color fields, along with mutable content and unread-count
 * values.
 */
package com.ixrazo.messagecenter.data.protocol

/**
 * unRead defaults to 0 when omitted; only content and unRead can be reassigned.
 */
data class Friend(
    val username: String,
    val nickname: String,
    val code: String,
    val userid: Int,
    val headpic: String,
    val bytype: Int,
    val status: Int,
    val gender: Int,
    val border_img: String,
    val bubble_img: String,
    val bubble_img_righ: String,
    val font_color: String,
    val rid_border: Int,
    val rid_bubble: Int,
    var content:String,
    var unRead:Int=0,

)
