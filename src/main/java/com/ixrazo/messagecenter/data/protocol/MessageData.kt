/*
 * An immutable data class holding one message's fields, compared and copied by value.
 */
package com.ixrazo.messagecenter.data.protocol

data class MessageData(val body: String,val content: Content,val headpic: String,val image: String,val time: Long,
                       val title: String,val type: Int,val ncode:String)
