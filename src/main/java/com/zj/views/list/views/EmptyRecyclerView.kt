package com.zj.views.list.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.listeners.ItemClickListener

/**
 * A list that fills itself from one row layout and a [BaseAdapterDataSet]; with no layout manager
 * set it lays rows out vertically.
 */
open class EmptyRecyclerView<T> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * The rows' adapter as this list's callers use it (null for an adapter of another kind). It
     * leaves RecyclerView's getAdapter as it is, so a page that sets its own adapter keeps it.
     */
    @Suppress("UNCHECKED_CAST")
    var adapter: BaseAdapter<T>?
        @JvmName("getBaseAdapter") get() = super.getAdapter() as? BaseAdapter<T>
        @JvmName("setBaseAdapter") set(value) = setAdapter(value)

    /**
     * Shows data in rows of layoutId bound by dataSet; taps on a row go to dataSet.onItemClick.
     * needLoadMore is kept for the callers: this list shows what it is given and asks for no more.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setData(@LayoutRes layoutId: Int, needLoadMore: Boolean, data: List<T>?, dataSet: BaseAdapterDataSet<T>) {
        if (layoutManager == null) layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseAdapter<T>(layoutId) {
            override fun initData(holder: BaseViewHolder<T>?, position: Int, module: T?, payloads: List<Any>?) {
                dataSet.initData(holder, position, module)
            }
        }
        adapter.setOnItemClickListener(ItemClickListener { position: Int, v: View?, m: T? -> dataSet.onItemClick(position, v, m) })
        adapter.change(data)
        setAdapter(adapter)
    }
}
