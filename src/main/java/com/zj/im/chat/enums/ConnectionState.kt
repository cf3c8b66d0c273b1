package com.zj.im.chat.enums

/** The IM client's link to the chat server; ERROR carries why it broke. */
sealed class ConnectionState {
    object INIT : ConnectionState()
    object CONNECTING : ConnectionState()
    object CONNECTED : ConnectionState()
    class ERROR(val reason: String?) : ConnectionState()
}
