package com.zj.emotionbar.interfaces

import com.zj.emotionbar.data.EmoticonPack

/** A tab of the sticker bar's tool bar was tapped. */
interface OnToolBarItemClickListener<T> {
    fun onToolBarItemClick(pack: EmoticonPack<T>)
}
