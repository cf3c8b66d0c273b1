/*
 * Binds plain strings, one per row, into a DrawableTextView for the block-word list. No click
 * listener is set in this adapter.
 */
package com.zj.rebuild.live.adpter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.zj.rebuild.R
import com.zj.views.DrawableTextView
import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder

class LiveBlockWorkPopAdapter(
    private var mContext: Context
) : BaseRecyclerAdapter<BaseViewHolder<String>,String>()
{

    @SuppressLint("WrongConstant")
    override fun onBindViewHolder(holder: BaseViewHolder<String>, position: Int) {
        val item = getItem(position)
        val bg = holder.getView<LinearLayout>(R.id.live_anchor_ll_block_word_add)
        // The string goes straight to text, with no formatting or trimming.
        holder.getView<DrawableTextView>(R.id.live_anchor_tv_block_word_add).text = item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<String> {
        return BaseViewHolder<String>(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_anchor_streaming_block_word, parent, false))
    }

}
