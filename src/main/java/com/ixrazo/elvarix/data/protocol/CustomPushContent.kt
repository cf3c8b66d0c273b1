/*
 * Holds a push payload's target string and two integer codes.
 */
package com.ixrazo.elvarix.data.protocol

data class CustomPushContent(
        var target: String,
        var target_type: Int,
        var target_ptype: Int
)
