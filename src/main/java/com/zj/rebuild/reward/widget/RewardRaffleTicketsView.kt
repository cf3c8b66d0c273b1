/*
 * Shows lottery tickets in a two-column grid. Each ticket is bound according to its numeric style,
 * and a click callback receives the ticket and its position. Callers must call setData before
 * anything appears, because that call attaches the adapter and layout manager the first time. The
 * click listener is read when a click happens, so it can be set before or after setData.
 */
package com.zj.rebuild.reward.widget

import android.animation.ValueAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrazo.baselibrary.data.protocol.LotteryTicket
import com.ixrazo.baselibrary.ext.loadUrlGifImageUrl
import com.ixrazo.baselibrary.ext.setNotGone
import com.ixrazo.baselibrary.utils.CommonAnimationUtils
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.rebuild.R
import com.zj.views.list.adapters.BaseAdapter
import com.zj.views.list.holders.BaseViewHolder

class RewardRaffleTicketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

  private var onItemClickListener: ((LotteryTicket, Int) -> Unit)? = null
  /**
   * The adapter's data list is the only copy of the tickets the view keeps; setData replaces its
   * contents and isDataEmpty reads it.
   */
  private val mAdapter = object :
      BaseAdapter<LotteryTicket>(BaseAdapter.LayoutBuilder { item, position ->
        position
      }) {
    // The view type is a layout resource id, so style 1 items get the tail layout and every other
    // style gets the normal ticket layout.
    override fun getItemViewType(position: Int): Int {
      return if (data[position].style == 1)
        R.layout.challenge_treasure_chest_last_tail_item
      else
        R.layout.challenge_treasure_chest_list_item
    }

    override fun initData(
        holder: BaseViewHolder<LotteryTicket>?,
        position: Int,
        module: LotteryTicket?,
        payloads: MutableList<Any>?
    ) {
      onBindAdapter(holder ?: return, position, module, payloads)
    }
  }

  private fun onBindAdapter(
      holder: BaseViewHolder<LotteryTicket>,
      position: Int,
      module: LotteryTicket?,
      payloads: MutableList<Any>?
  ) {
    // Only style 2 tickets are filled in and made clickable. Holders are recycled, so the listener
    // is cleared for other styles; otherwise a click on them would fire a previous ticket's
    // callback.
    if (module?.style == 2) {
      setInfoData(holder, module)
      setBgStyle(holder, module)
      holder.itemView.setOnClickListener {
        onItemClickListener?.invoke(module, position)
      }
    } else {
      holder.itemView.setOnClickListener(null)
    }
  }
  /**
   * An unlisted type leaves the background untouched, so a recycled holder keeps whatever the
   * previous ticket set.
   */
  private fun setBgStyle(holder: BaseViewHolder<LotteryTicket>, module: LotteryTicket) {
    val container = holder.getView<LinearLayout>(R.id.mFragmentBgLayout)
    when (module.type) {
      "green" -> {
        container.setBackgroundResource(R.mipmap.ic_treasure_chest_green_type_bg_pic)
      }
      "silver" -> {
        container.setBackgroundResource(R.mipmap.ic_treasure_chest_silver_type_bg_pic)
      }
      "gold" -> {
        container.setBackgroundResource(R.mipmap.ic_treasure_chest_gold_type_bg_pic)
      }
      "legend" -> {
        container.setBackgroundResource(R.mipmap.ic_treasure_chest_chuanqi_type_bg_pic)
      }
      "copper" -> {
        container.setBackgroundResource(R.mipmap.ic_treasure_chest_copper_type_bg_pic)
      }
    }
  }

  private fun setInfoData(holder: BaseViewHolder<LotteryTicket>, module: LotteryTicket) {
//        现有碎片/所需碎片
    holder.setText(
        R.id.mFragmentProgressText, if (module.userDebris >= module.ticketDebris) {
      // Once the owned fragments reach the required count, the label reads PLAY instead of a count
      // such as "3/5".
      context.getString(R.string.PLAY)
    } else {
      "${module.userDebris}/${module.ticketDebris}"
    }
    )
    // The top prize label uses the first pool entry's name, or stays blank when the pool is null
    // or empty.
    holder.setText(R.id.mFragmentTopPrize, if (module.prizePool.isNullOrEmpty()) "" else module.prizePool.first().name)
    val mFragmentBgImage = holder.getView<AppCompatImageView>(R.id.mFragmentBgImage)
    val mFragmentRewardProgress = holder.getView<ProgressBar>(R.id.mFragmentRewardProgress)
    val mStateFinishedLayout = holder.getView<RelativeLayout>(R.id.mStateFinishedLayout)
    val mStateNoFinishedLayout = holder.getView<RelativeLayout>(R.id.mStateNoFinishedLayout)
    val mFragmentContainerLayout = holder.getView<RelativeLayout>(R.id.mFragmentContainerLayout)
    val mFragmentCashTag = holder.getView<AppCompatImageView>(R.id.mFragmentCashTag)
    val mAnimatedArrowhead = holder.getView<AppCompatImageView>(R.id.mAnimatedArrowhead)
    val mImageView = holder.getView<CCLottieAnimationView>(R.id.mAnimationViewImage).apply {
      folderUrl = "images/rewards_button_pulse"
    }

    val mFragmentNumText = holder.getView<AppCompatTextView>(R.id.mFragmentNumText)
    // This is the number of whole tickets the fragments cover, using integer division: 7 owned and
    // 3 required gives 2. The badge is hidden when the result is 0.
    val debatCount = (module.userDebris / module.ticketDebris)
    if (debatCount == 0) {
      mFragmentNumText.setNotGone(false)
    } else {
      mFragmentNumText.setNotGone(true)
      mFragmentNumText.text = StringUtils.numOver99FormatString(debatCount)
    }
    mFragmentCashTag.setNotGone(module.type == "green")
    // The bar's max is the required count, so 3 of 5 fills three fifths.
    mFragmentRewardProgress.max = module.ticketDebris
    mFragmentRewardProgress.progress = module.userDebris

    val unlock = module.userDebris >= module.ticketDebris
    if (unlock) {
      // On API level 24 exactly, the arrow is moved back and forth instead of playing the looping
      // Lottie pulse.
      if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
        CommonAnimationUtils.movingBackAndForth(mAnimatedArrowhead)
      } else {
        mImageView.run {
          setImageAssetsFolder("images/rewards_button_pulse")
          setAnimation("rewards_button_pulse/rewards_button_pulse.json")
          repeatCount = ValueAnimator.INFINITE
          playAnimation()
        }
      }
    }
    mStateNoFinishedLayout.setNotGone(!unlock)
    mStateFinishedLayout.setNotGone(unlock)
    // Locked tickets are dimmed to 70% opacity.
    mFragmentContainerLayout.alpha = if (unlock) 1f else 0.7f
    mFragmentBgImage.loadUrlGifImageUrl(module.primaryImage)
    Log.e("RewardRaffleTicketsView", "item image:${module.primaryImage}")
  }

  /**
   * This is true before the first setData call and after setData with an empty list.
   */
  fun isDataEmpty() = mAdapter.data.isEmpty()

  fun setData(data: MutableList<LotteryTicket>) {
    // The adapter and the 2-column grid are only installed when none is set, so an adapter or
    // layout manager the caller set earlier is kept.
    if (adapter == null)
      adapter = mAdapter
    overScrollMode = View.OVER_SCROLL_NEVER
    if (layoutManager == null) {
      layoutManager = GridLayoutManager(context, 2)
    }
    // The adapter's list is cleared and refilled from the given list, so it does not keep the
    // caller's list object, and a full rebind follows.
    mAdapter.data.clear()
    mAdapter.data.addAll(data)
    mAdapter.notifyDataSetChanged()
  }

  fun setOnItemClickListener(onItemClickListener: (LotteryTicket, Int) -> Unit) {
    this.onItemClickListener = onItemClickListener
  }
}
