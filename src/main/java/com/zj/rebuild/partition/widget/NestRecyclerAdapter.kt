package com.zj.rebuild.partition.widget

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zj.provider.service.partition.beans.ComponentInfo
import com.zj.rebuild.partition.base.BaseComponent
import com.zj.rebuild.partition.base.ComponentDelegate

/**
 * The rows of a nested page: one component a row, made by [ComponentDelegate] from each
 * [ComponentInfo]'s type. A bind hands the row its info and page title and lets it load.
 */
class NestRecyclerAdapter : RecyclerView.Adapter<NestRecyclerAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    val data = ArrayList<ComponentInfo>()
    var pageTitle = ""

    fun change(list: List<ComponentInfo>?) {
        clearComponents(true)
        data.clear()
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun add(list: List<ComponentInfo>) {
        val start = data.size
        data.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun remove(info: ComponentInfo) {
        val index = data.indexOf(info)
        if (index < 0) return
        data.removeAt(index)
        notifyItemRemoved(index)
    }

    fun notifyClear() {
        clearComponents(false)
        data.clear()
        notifyDataSetChanged()
    }

    private val components = HashSet<BaseComponent<*>>()

    private fun clearComponents(soft: Boolean) {
        components.forEach { it.onDestroy(soft) }
        if (!soft) components.clear()
    }

    override fun getItemViewType(position: Int): Int = data[position].componentType ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val component = ComponentDelegate.create(parent.context, viewType)?.inflate()
        component?.let { components.add(it) }
        val view = component ?: View(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as? BaseComponent<*>)?.run {
            cInfo = data[position]
            pageTitle = this@NestRecyclerAdapter.pageTitle
            initData()
        }
    }

    override fun getItemCount(): Int = data.size

    companion object {
        fun create(rv: RecyclerView?): NestRecyclerAdapter {
            rv?.layoutManager = LinearLayoutManager(rv?.context)
            return NestRecyclerAdapter()
        }
    }
}
