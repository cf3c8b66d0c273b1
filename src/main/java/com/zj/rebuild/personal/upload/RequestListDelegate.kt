/*
 * Deprecated contract for a request-backed list: each item chooses its layout and bind fills the
 * holder. The default request does nothing and never calls response.
 */
package com.zj.rebuild.personal.upload

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

@Deprecated("此实现方式存在严重的性能浪费，且极难维护，不可继续使用。")
interface RequestListDelegate<T> {

    @LayoutRes
    fun itemLayoutId(data: T): Int

    fun request(refresh: Boolean, response: (Boolean, List<T>) -> Unit) {}

    fun initHolder(holder: RecyclerView.ViewHolder, viewType: Int) {}

    fun bind(holder: RecyclerView.ViewHolder, position: Int, data: T)

}
