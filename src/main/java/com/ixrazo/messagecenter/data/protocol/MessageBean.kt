/*
 * Groups three separate lists of MessageData, one per named category.
 */
package com.ixrazo.messagecenter.data.protocol

data class MessageBean(val challenge_list: List<MessageData>,
                       val clap_info: List<MessageData>,
                       val elvarix_info: List<MessageData>
)
