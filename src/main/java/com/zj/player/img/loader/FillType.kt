package com.zj.player.img.loader

enum class FillType {
    DEFAULT, FIT_CENTER, CENTER_CROP
}
