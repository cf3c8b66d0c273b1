/*
 * Immutable request body whose only field is a String id.
 */
package com.ixrazo.browsecenter.data.protocol

data class VideoRemoveReqBean (
    val id: String
)
