package com.zj.player.img

/**
 * The kinds of still image a video view shows before its video plays.
 */
interface ImgLoader {
    enum class ImgType {
        IMG, GIF
    }
}
