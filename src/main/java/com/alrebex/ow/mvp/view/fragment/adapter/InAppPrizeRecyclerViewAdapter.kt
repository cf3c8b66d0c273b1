/*
 * Binds in-app prize beans into rows and reports clicks and exposures to listeners that the caller
 * registers. setDataList swaps the list and rebinds every row. Attaching to a RecyclerView stores
 * it and adds a scroll listener, so exposure is checked each time scrolling stops. The exposure
 * check walks the visible positions and records each reported position in a set, so a position
 * fires the exposure listener at most once. Each row reads sold-out state from its bean and
 * restores the defaults it captured when a recycled row is not sold out.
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
import com.alrebex.ow.mvp.model.entity.InAppPrizeBean
import com.bumptech.glide.Glide
import com.alrebex.rcommonlib.utils.ViewVisibilityChecker

class InAppPrizeRecyclerViewAdapter :
    RecyclerView.Adapter<InAppPrizeRecyclerViewAdapter.InAppPrizeViewHolder>() {

    /**
     * Replaced as a whole by setDataList and never mutated here, so positions index straight into
     * it.
     */
    private var mData: List<InAppPrizeBean> = ArrayList()
    private var onItemClickListener: ((Int, InAppPrizeBean) -> Unit)? = null
    private var onItemExposureListener: ((Int, InAppPrizeBean) -> Unit)? = null
    /**
     * Positions already reported. setDataList does not clear it, so a position reported once is
     * not reported again while this adapter lives.
     */
    private val mCompleteExposureSet: MutableSet<Int> = LinkedHashSet()
    /**
     * Stays null until the adapter is attached, and calculateItemExposure does nothing until then.
     */
    private var mRecyclerView: RecyclerView? = null

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
        // No scroll happens when the list first appears, so calls to calculateItemExposure from
        // outside cover rows shown before the first scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    calculateItemExposure()
                }
            }
        })
    }

    // Reports each visible item once, as soon as at least 90% of it is shown
    fun calculateItemExposure() {
        val rv = mRecyclerView ?: return
        // The layout manager must be a LinearLayoutManager, or this cast throws
        // ClassCastException.
        val rvManager = rv.layoutManager as LinearLayoutManager
        // These positions count partly shown rows too, so the percent check below decides what
        // counts as exposed.
        val firstVisiblePosition = rvManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = rvManager.findLastVisibleItemPosition()
        for (index in firstVisiblePosition..lastVisiblePosition) {
            // Positions without a laid-out holder are skipped, and a later idle scroll checks them
            // again.
            val viewHolder = rv.findViewHolderForAdapterPosition(index) ?: continue
            val itemView = viewHolder.itemView ?: continue
            // Guards against positions beyond a list that setDataList has just shortened, before
            // layout catches up.
            if (mData.size <= index) {
                continue
            }
            val bean = mData[index]
            if (!mCompleteExposureSet.contains(index) && ViewVisibilityChecker.isVisibleByPercent(itemView, 0.9f)
            ) {
                mCompleteExposureSet.add(index)
                onItemExposureListener?.invoke(index, bean)
            }
        }
    }

    fun setDataList(data: List<InAppPrizeBean>) {
        this.mData = data
        // Rebinds every row, which is what resets sold-out and click state after a list swap.
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (Int, InAppPrizeBean) -> Unit) {
        this.onItemClickListener = listener
    }

    fun setOnItemExposureListener(listener: (Int, InAppPrizeBean) -> Unit) {
        this.onItemExposureListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InAppPrizeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.roulax_wall_item_inapp_prize, parent, false)
        return InAppPrizeViewHolder(view)
    }

    override fun onBindViewHolder(holder: InAppPrizeViewHolder, position: Int) {
        val bean = mData[position]
        val context = holder.itemView.context
        holder.itemView.setOnClickListener {
            // The position and bean are captured at bind time, so they reflect the last bind of
            // this row.
            onItemClickListener?.invoke(position, bean)
        }
        holder.itemScoreTextView.text = bean.price.toString()
        Glide.with(context)
            .load(bean.img)
            .into(holder.itemImg)
        holder.itemName.text = bean.name
        if (bean.isTypeTwo() && bean.isExchanged()) {
            holder.itemSoldOutTextView.visibility = View.VISIBLE
            holder.itemScoreLayout.setBackgroundResource(R.drawable.roulax_bg_wall_sold_out_score)
            // A sold-out row gets an empty listener in place of the one above, so its taps never
            // reach onItemClickListener.
            holder.itemView.setOnClickListener {  }
        } else {
            // Recycled holders may still show sold-out styling, so both values are reset to the
            // ones captured when the view was inflated.
            holder.itemSoldOutTextView.visibility = holder.defaultSoldOutVisibility
            holder.itemScoreLayout.background = holder.defaultScoreBackground
        }
    }

    class InAppPrizeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemScoreTextView:TextView = itemView.findViewById(R.id.roulax_inapp_prize_item_score_text)
        val itemImg: ImageView = itemView.findViewById(R.id.roulax_inapp_prize_item_icon)
        val itemName: TextView = itemView.findViewById(R.id.roulax_inapp_prize_item_title)
        val itemSoldOutTextView: TextView = itemView.findViewById(R.id.roulax_inapp_prize_item_soldout)
        val itemScoreLayout: View = itemView.findViewById(R.id.roulax_inapp_prize_item_score_layout)
        /**
         * Read right after inflation, before any bind changes it, so it holds the layout's own
         * default.
         */
        val defaultSoldOutVisibility: Int = itemSoldOutTextView.visibility
        val defaultScoreBackground: android.graphics.drawable.Drawable? = itemScoreLayout.background
    }
}
