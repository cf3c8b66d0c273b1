/*
 * Declares the callbacks a RecyclerView adapter forwards to a delegate: data binding plus the
 * attach, detach and recycle lifecycle events.
 */
package com.zj.player.adapters

import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

interface AdapterDelegateIn<T, VH : RecyclerView.ViewHolder> {
    /**
     * Holder, data and payload list are all nullable, and the holder arrives wrapped in a
     * SoftReference, so implementations must check each.
     */
    fun bindData(holder: SoftReference<VH>?, p: Int, d: T?, pl: MutableList<Any>?)
    fun onViewAttachedToWindow(holder: VH)
    fun onViewDetachedFromWindow(holder: WeakReference<VH>?)
    fun onAttachedToRecyclerView(recyclerView: RecyclerView)
    fun onDetachedFromRecyclerView(recyclerView: RecyclerView)
    fun onViewRecycled(holder: VH)
}
