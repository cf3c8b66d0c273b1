/*
 * Supplies the pack tab adapter from a lambda that returns the current packs, and forwards tab
 * selections and toolbar clicks.
 */
package com.zj.emotionbar.widget

import androidx.recyclerview.widget.RecyclerView

import com.zj.emotionbar.data.Emoticon
import com.zj.emotionbar.data.EmoticonPack
import com.zj.emotionbar.interfaces.OnToolBarItemClickListener

interface EmotionsTabAdapterFactory<E : Emoticon, T : RecyclerView.ViewHolder> {
    fun createAdapter(packs: () -> MutableList<EmoticonPack<E>>): RecyclerView.Adapter<out T>
    /**
     * Receives the index of the chosen pack.
     */
    fun onEmotionPackSelect(position: Int)
    var itemClickListeners: OnToolBarItemClickListener<E>?
}
