/*
 * A FrameLayout holding a RecyclerView of preset gift quantities. Clicking a row reports that
 * row's Int value, not its position, to an optional listener. showData loads the presets. A
 * non-positive value marks the row that shows a customise label instead of an "x" count, so a
 * listener can tell it apart by its -1 value.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zj.views.list.adapters.BaseRecyclerAdapter
import com.zj.views.list.holders.BaseViewHolder
import com.zj.views.list.listeners.ItemClickListener

import com.zj.rebuild.R

class LiveGiftsNumCustomizeView @JvmOverloads constructor(
        context: Context,
        attr: AttributeSet?=null,
        def: Int=0
): FrameLayout(context, attr, def){

    /**
     * The adapter is created lazily. Its first use in init, the layout-manager setup, creates it
     * with this view's context.
     */
    private val liveGiftsNumCustomizeAdapter by lazy {
        LiveGiftsNumCustomizeAdapter(context)
    }
    private lateinit var mRvCustomizeList: RecyclerView

    var onCustomizeItemClick: OnCustomizeItemClick?=null
    interface OnCustomizeItemClick{
        fun onItemClick(item: Int?)
    }

    init {
        View.inflate(context, R.layout.view_live_gifts_num_customize, this)
        mRvCustomizeList = findViewById(R.id.live_gifts_num_customize_rv_num)

        // The third argument turns on reverseLayout, so the list grows from the bottom: the 1
        // entry sits lowest and the -1 entry at the top.
        mRvCustomizeList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, true)
        mRvCustomizeList.adapter = liveGiftsNumCustomizeAdapter

        liveGiftsNumCustomizeAdapter.setOnItemClickListener(object : ItemClickListener<Int> {
            override fun onItemClick(position: Int, v: View?, m: Int?) {
                // m is the bound item's value and may be null. It is forwarded as is.
                onCustomizeItemClick?.onItemClick(m)
            }
        })
    }

    /**
     * Clearing before adding means repeated calls replace the five entries instead of appending
     * duplicates.
     */
    fun showData(){
        val list = mutableListOf<Int>(1, 10, 100, 520, -1)
        liveGiftsNumCustomizeAdapter.clear()
        liveGiftsNumCustomizeAdapter.add(list)
    }

    /**
     * An inner class so that context in onBindViewHolder resolves to the enclosing view's context.
     */
    inner class LiveGiftsNumCustomizeAdapter(private var mContext: Context): BaseRecyclerAdapter<BaseViewHolder<Int>, Int>(){

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Int> {
            return BaseViewHolder(this, LayoutInflater.from(mContext).inflate(R.layout.item_live_gifts_num_customize, parent, false))
        }

        override fun onBindViewHolder(holder: BaseViewHolder<Int>, position: Int) {
            val item = getItem(position)
            val tvNum = holder.getView(R.id.live_gifts_num_customize_tv_num) as TextView

            if (item != null) {
                // A positive value renders as a count, so 520 shows "x520". Zero or negative
                // values, here -1, show the string resource instead.
                if(item > 0) {
                    tvNum.text = "x$item"
                }else{
                    tvNum.text = context?.getString(R.string.live_send_gift_pop_amount)
                }
            }
        }
    }
}
