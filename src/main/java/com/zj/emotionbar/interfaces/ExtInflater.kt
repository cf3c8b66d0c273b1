package com.zj.emotionbar.interfaces

import android.view.LayoutInflater
import android.widget.FrameLayout

/** Fills the input's extra area (such as the message being replied to) from its data; null empties it. */
interface ExtInflater<T> {
    fun onInflate(view: FrameLayout?, inflater: LayoutInflater?, data: T?)
}
