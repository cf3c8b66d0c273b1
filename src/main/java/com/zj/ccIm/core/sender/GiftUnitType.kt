package com.zj.ccIm.core.sender

/** What a gift sent in a room is paid with. */
enum class GiftUnitType {
    DIAMOND, COINS
}
