package com.zj.analyticSdk.expose.p

import androidx.recyclerview.widget.RecyclerView

/**
 * Gives the item at an adapter position of a list; null leaves that row out of exposure.
 */
interface RecyclerExposeIn<T> {
    fun getDataForRecyclerView(recyclerView: RecyclerView, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): T?
}
