package com.zj.imUi.list

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zj.imUi.ui.ImMsgView
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder

/**
 * The message list's adapter: rows come from [creator] by view type; a message sent more than
 * five minutes after the one above it (or the first one) gets a time line, which its item keeps.
 */
abstract class BaseImMsgAdapter<T>(
    recyclerView: RecyclerView,
    private val creator: (parent: ViewGroup, layoutInflater: LayoutInflater, viewType: Int) -> View
) : BaseAdapter<T>(LayoutBuilder { _, _ -> 0 }) {

    abstract fun getSendTime(d: T): Long
    abstract fun getTimeLine(d: T?): String?
    abstract fun setTimeLine(ts: String?, d: T)
    abstract fun equalsOf(f: T, s: T): Boolean
    abstract fun exchangeWhenUpdate(new: T, old: T)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        return BaseViewHolder(this, creator(parent, LayoutInflater.from(parent.context), viewType))
    }

    override fun bindData(holder: BaseViewHolder<T>?, p: Int, d: T?, pl: MutableList<Any>?) {
        if (d != null && getSendTime(d) > 0 && pl.isNullOrEmpty()) {
            val before = (p - 1 downTo 0).map { getSendTime(data[it]) }.firstOrNull { it > 0 } ?: 0L
            val ts = getSendTime(d)
            setTimeLine(if (ts - before > 5 * 60 * 1000L) DateUtils.formatDateTime(holder?.itemView?.context, ts, DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_DATE) else null, d)
        }
        super.bindData(holder, p, d, pl)
        (holder?.itemView as? ImMsgView)?.setTimeLine(getTimeLine(d))
    }

    /** Puts [d] in place of the item it equals, which hands its kept values on first. */
    fun update(d: T) {
        val i = data.indexOfFirst { equalsOf(it, d) }
        if (i < 0) return
        exchangeWhenUpdate(d, data[i])
        data[i] = d
        notifyItemChanged(i)
    }
}
