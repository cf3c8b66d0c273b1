package com.zj.emotionbar.adapt2cc

import android.view.MotionEvent
import android.view.View
import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack

/** What the input bar hands on: text, stickers, the voice button's touches and the sticker packs' events, each with the extra data attached to the input. */
interface OnKeyboardListener<T, E : Emoticon> {
    fun sendText(content: String, extData: T?)
    fun sendSticker(emoticon: E, view: View?, extData: T?)
    fun onVoiceEvent(view: View?, event: MotionEvent?, extData: T?)
    fun onPageEmoticonSelected(emoticonPack: EmoticonPack<E>?)
    fun onPayClick(emoticon: E?, emoticonPack: EmoticonPack<E>?)
    fun onRetryClick(emoticonPack: EmoticonPack<E>?)
}
