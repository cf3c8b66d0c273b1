package com.zj.analyticSdk.expose.p

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Gives the item of a pager page; null leaves that page out of exposure.
 */
interface ViewPager2ExposeIn<T> {
    fun getDataForViewPager2(pager: ViewPager2, position: Int, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>): T?
}
