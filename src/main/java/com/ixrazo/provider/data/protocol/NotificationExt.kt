/*
 * Groups the string and numeric identifiers carried in a notification's optional ext field.
 */
package com.ixrazo.provider.data.protocol

data class NotificationExt(
    val customeKey :String,
    val challengeId :String,
    val groupInfoId :String,
    val videoId :String,
    val groupId :Long,
    val ownerId :Long,
)
