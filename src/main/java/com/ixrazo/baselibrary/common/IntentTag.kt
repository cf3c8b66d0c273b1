/*
 * String keys for Intent extras, so senders and receivers of screens use matching names.
 */
package com.ixrazo.baselibrary.common

class IntentTag {
    companion object {
        const val type = "type"
        const val pid = "pid"
        const val feedOrder = "feedOrder"
        const val column_title = "column_title"
        const val column_id = "column_id"

        const val targetUserId = "target_user_id"
    }
}
