/*
 * Animation adapter that reports every list change to its subclass through onDataChange, tagged
 * with a ChangeType. Add methods report before calling the base mutation: single adds pass the
 * current list, batch adds pass the incoming list. Removals and clear report after the mutation
 * with the resulting list.
 */
package com.zj.rebuild.feed.view.adapter

import com.zj.views.list.adapters.AnimationAdapter
import com.zj.views.list.adapters.BaseAdapter

abstract class ListenerAnimAdapter<T>(builder: BaseAdapter.LayoutBuilder) : AnimationAdapter<T>(builder) {

    enum class ChangeType {
        ADD, ADD_MUT,
        DEL, ALL
    }

    /**
     * Subclasses get the list and the kind of change.
     */
    abstract fun onDataChange(list: List<T>?, type: ChangeType)

    /**
     * 替换集合
     * @param list 数据源
     * @param isNotify 是否通知<br></br>
     * 通知的设置为true，另一种在外部自行通知界面
     */
    fun changeAndNotify(list: MutableList<T>?, isNotify: Boolean = true) {
        // With isNotify false the list is replaced silently, and the caller must report the change
        // itself.
        super.change(list)
        if (isNotify) onDataChange(list, ChangeType.ALL)
    }

    override fun add(info: T) {
        // Called before the insertion, so the list passed does not yet hold info.
        onDataChange(data, ChangeType.ADD)
        super.add(info)
    }

    override fun add(info: T, position: Int) {
        onDataChange(data, ChangeType.ADD)
        super.add(info, position)
    }

    override fun add(data: MutableList<T>?) {
        // Passes the incoming batch, not the adapter's full list.
        onDataChange(data, ChangeType.ADD_MUT)
        super.add(data)
    }

    override fun add(data: MutableList<T>?, position: Int) {
        onDataChange(data, ChangeType.ADD_MUT)
        super.add(data, position)
    }

    override fun remove(info: T) {
        super.remove(info)
        // Called after removal, so the list passed no longer holds the item.
        onDataChange(data, ChangeType.DEL)
    }

    override fun remove(position: Int) {
        super.remove(position)
        onDataChange(data, ChangeType.DEL)
    }

    override fun clear() {
        super.clear()
        onDataChange(data, ChangeType.ALL)
    }

    /**
     * True for a null list as well as an empty one.
     */
    val isEmptyData: Boolean
        get() = data == null || data.isEmpty()
}
