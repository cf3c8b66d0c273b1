/*
 * Shows a list of prizes, each as an image and a price, and reports clicks and one-time exposures
 * to listeners the caller sets. setDataList replaces the whole list and redraws it, and binding
 * fills each row from the PhonePrize at its position. Once attached, the adapter keeps its
 * RecyclerView and, each time scrolling stops, checks which visible rows are at least 90% on
 * screen. calculateItemExposure can also be called directly, and it does nothing before
 * attachment. Exposure is tracked by position, so each position fires the exposure listener at
 * most once.
 */
package com.alrebex.ow.mvp.view.fragment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alrebex.open.R
import com.alrebex.ow.mvp.model.entity.PhonePrize
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.ViewVisibilityChecker

import java.util.ArrayList

class PhonePrizeRecyclerViewAdapter : RecyclerView.Adapter<PhonePrizeRecyclerViewAdapter.PhonePrizeViewHolder>() {

    private var mData: List<PhonePrize> = ArrayList()
    private var mRecyclerView: RecyclerView? = null
    /**
     * Adapter positions already reported as exposed; the shown code only ever adds to this set.
     */
    private val mCompleteExposureSet = mutableSetOf<Int>()

    private var onItemClickListener: ((Int, PhonePrize) -> Unit)? = null
    private var onItemExposureListener: ((Int, PhonePrize) -> Unit)? = null

    /**
     * item点击
     */
    fun setOnItemClickListener(listener: (position: Int, data: PhonePrize) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * item曝光
     */
    fun setOnItemExposureListener(listener: (position: Int, data: PhonePrize) -> Unit) {
        onItemExposureListener = listener
    }

    /**
     * 设置数据列表
     */
    fun setDataList(data: List<PhonePrize>) {
        mData = data
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so calculateItemExposure can query the visible positions; until this runs it stays
        // null and the exposure check returns at once.
        mRecyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Exposure is checked only when a scroll settles, not on every scroll frame, so
                // rows on the first screen report nothing until a scroll ends or
                // calculateItemExposure is called.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateItemExposure()
                }
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhonePrizeViewHolder {
        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.roulax_wall_item_inapp_prize, parent, false)
        return PhonePrizeViewHolder(itemView)
    }

    override fun getItemCount() = mData.size

    override fun onBindViewHolder(holder: PhonePrizeViewHolder, position: Int) {
        val dataInfo = mData[position]
        val context = holder.itemView.context

        holder.itemView.setOnClickListener {
            onItemClickListener?.invoke(position, dataInfo)
        }

        //设置名称间距
        holder.itemName.visibility = View.INVISIBLE
        // Together with INVISIBLE above, the title keeps its place in the layout but shows
        // nothing, and the 1sp text size shrinks the space it holds.
        holder.itemName.textSize = 1f

        //图标设置
        Glide.with(context).load(dataInfo.img).into(holder.itemImg)

        //设置积分与售罄状态
        holder.itemScoreTextView.text = dataInfo.price.toString()
        // The sold-out label is hidden for every item; no PhonePrize field is read for it.
        holder.itemSoldOutTextView.visibility = View.GONE

    }

    /**
     * 计算item曝光
     */
    fun calculateItemExposure() {
        val recyclerView = mRecyclerView ?: return
        // The cast needs a LinearLayoutManager or a subclass; any other layout manager makes it
        // throw.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        // Example: rows 2 to 5 are visible, row 3 is already in the set and row 5 is half shown;
        // only rows 2 and 4 fire the listener, and row 5 can still fire after a later scroll.
        for (index in start..end) {
            val viewHolder = mRecyclerView!!.findViewHolderForAdapterPosition(index)
            val itemView = viewHolder?.itemView ?: continue
            // Skips a visible position that has no matching entry in the data list.
            val dataInfo = if (mData.size > index) mData[index] else continue
            if (!mCompleteExposureSet.contains(index) && ViewVisibilityChecker.isVisibleByPercent(itemView, 0.9f)) {
                mCompleteExposureSet.add(index)
                onItemExposureListener?.invoke(index, dataInfo)
            }
        }
    }

    /**
     * Looks up the four child views once per inflated row so binding does not search the view tree
     * again.
     */
    class PhonePrizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemScoreTextView: TextView =
            itemView.findViewById(R.id.roulax_inapp_prize_item_score_text)
        val itemImg: ImageView = itemView.findViewById(R.id.roulax_inapp_prize_item_icon)
        val itemName: TextView = itemView.findViewById(R.id.roulax_inapp_prize_item_title)
        val itemSoldOutTextView: TextView =
            itemView.findViewById(R.id.roulax_inapp_prize_item_soldout)
    }

}
