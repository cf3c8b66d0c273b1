package com.zj.im.chat.enums

/** The IM client's link to the chat server. */
enum class ConnectionState {
    INIT, CONNECTING, CONNECTED, ERROR
}
