/*
 * Base for list components. It loads data from a cache, then from the adapter's current data, then
 * from the network, and renders it in recyclerView. Subclasses supply layouts, binding, clicks,
 * the cache and the request. While recyclerView is null, onSetData renders nothing.
 */
package com.zj.rebuild.partition.component

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.zj.rebuild.partition.base.BaseComponent
import com.zj.views.list.adapters.BaseAdapterDataSet
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.views.EmptyRecyclerView

@SuppressLint("ViewConstructor")
abstract class EmptyRecyclerComponent<T : Any>(
    context: Context,
    private val type: Int,
) : BaseComponent<List<T?>>(context) {

    var recyclerView: EmptyRecyclerView<T>? = null

    override fun getType(): Int {
        return type
    }

    /**
     * Left empty, so no skeleton is shown.
     */
    override fun showSkeleton() {
    }

    override fun initData() {
        // A non-null cached list wins even when empty. If cachedList returns null, the adapter's
        // data is used. If that is also null, updateData requests the data.
        cachedList()?.run {
            setComponentData(noNullList())
        } ?: run {
            recyclerView?.adapter?.data?.run {
                setComponentData(this)
            } ?: updateData()
        }
    }

    fun updateData() {
        request { list ->
            setComponentData(list?.noNullList())
        }
    }

    abstract fun getItemLayoutId(): Int

    abstract fun bindItem(holder: BaseViewHolder<T>?, position: Int, module: T?)

    abstract fun onItemClick(position: Int, v: View?, m: T?)

    abstract fun request(response: (List<T?>?) -> Unit)

    abstract fun cachedList(): List<T?>?

    override fun onSetData(data: List<T?>?, pl: Any?) {
        // Null entries are dropped. Each call builds a new data set that forwards binding and
        // clicks to the subclass.
        recyclerView?.setData(getItemLayoutId(), false, data?.filterNotNull(), object : BaseAdapterDataSet<T>() {
            override fun initData(holder: BaseViewHolder<T>?, position: Int, module: T?) {
                this@EmptyRecyclerComponent.bindItem(holder, position, module)
            }

            override fun onItemClick(position: Int, v: View?, m: T?) {
                // The default handler runs before the subclass's handler.
                super.onItemClick(position, v, m)
                this@EmptyRecyclerComponent.onItemClick(position, v, m)
            }
        })
    }


}
