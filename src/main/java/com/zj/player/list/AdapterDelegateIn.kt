/*
 * Callbacks a list adapter forwards to a delegate: RecyclerView attach and detach, binding one
 * item with a playable flag and payloads, and a holder leaving the window, with holders wrapped in
 * soft or weak references.
 */
package com.zj.player.list

import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

interface AdapterDelegateIn<T, VH : RecyclerView.ViewHolder> {

    fun onDetachedFromRecyclerView(recyclerView: RecyclerView)

    fun bindData(
        holder: SoftReference<VH>?,
        position: Int,
        data: T?,
        playAble: Boolean,
        payloads: MutableList<Any>?
    )

    fun onAttachedToRecyclerView(recyclerView: RecyclerView)

    fun onViewDetachedFromWindow(holder: WeakReference<VH>?)

}
