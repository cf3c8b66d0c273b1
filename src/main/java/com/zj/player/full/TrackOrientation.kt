package com.zj.player.full

enum class TrackOrientation {
    LEFT_RIGHT, TOP_BOTTOM
}
