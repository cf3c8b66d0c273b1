/*
 * Full-screen overlay showing one discovery offer: its icon, title, up-to reward with the
 * configured currency name and icon, its task list and a play-now button. All views are bound once
 * in init. addToActivity places the overlay over the activity content, and the close button
 * detaches it. Play-now tracks the click, then has a lazily made OfferListPresenter open the
 * offer. showLoading and hideLoading toggle a rotating indicator.
 */
package com.alrebex.ow.mvp.view.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alrebex.open.R
import com.alrebex.ow.core.manager.PlayTimeManager
import com.alrebex.ow.entity.OWConfig
import com.alrebex.ow.mvp.model.entity.DiscoveryItem
import com.alrebex.ow.mvp.presenter.DiscoveryPresenter
import com.alrebex.ow.mvp.presenter.impl.OfferListPresenter
import com.alrebex.ow.mvp.view.DiscoveryView
import com.alrebex.ow.mvp.view.fragment.adapter.EventTaskListAdapter
import com.alrebex.ow.mvp.view.fragment.adapter.TimeTaskListAdapter
import com.alrebex.ow.track.EventTracker
import com.alrebex.ow.tools.DebouncedClickListener
import com.alrebex.ow.widget.CustomStyleTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.alrebex.rcommonlib.utils.DensityUtils

/**
 * Built only in code, because it lacks the standard View constructors used for XML inflation.
 */
@SuppressLint("ViewConstructor")
class DiscoveryDetailDialog(
    private val activity: Activity,
    discoveryView: DiscoveryView,
    discoveryItem: DiscoveryItem,
    owConfig: OWConfig,
    position: Int,
): FrameLayout(activity) {

    /**
     * First accessed on a play-now tap, so no presenter is created unless a tap happens.
     */
    private val mDiscoveryPresenter: DiscoveryPresenter<DiscoveryView> by lazy {
        OfferListPresenter(discoveryView,owConfig)
    }

    init {
        // View.inflate attaches the layout to this view and returns this, so root is this view.
        val root = View.inflate(activity, R.layout.roulax_wall_dialog_task_detail, this)
        // Consumes taps on blank areas so they don't reach views under the overlay.
        root.setOnClickListener(this::onBlankClick)

        //icon
        val iconView = root.findViewById<ImageView>(R.id.roulax_task_detail_appicon)
        Glide.with(activity).load(discoveryItem.iconUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DensityUtils.dp2px(activity, 7.0f))))
            .into(iconView)

        //app名称
        val nameTv = root.findViewById<TextView>(R.id.roulax_task_detail_name)
        nameTv.text = discoveryItem.title

        //Up to icon
        val upToIcon = root.findViewById<ImageView>(R.id.roulax_task_detail_totalreward_icon)
        owConfig.settingValue?.apply {
            Glide.with(activity).load(vcIcon).into(upToIcon)
        }

        //Up to text
        val upToText = root.findViewById<CustomStyleTextView>(R.id.roulax_task_detail_totalreward_text)
        val tmpUpToText = activity.getString(R.string.roulax_up_to)
        // vcName falls back to an empty string when settingValue or vcName is null.
        var tmpContent = String.format(tmpUpToText, discoveryItem.totalReward,owConfig.settingValue?.vcName?:"")
        // The reward as a string, for example 500 as "500", is set as the bold part.
        upToText.setContent(tmpContent).setBoldContent(discoveryItem.totalReward.toString()).build()

        //关闭按钮
        val closeBtn = root.findViewById<ImageView>(R.id.roulax_task_detail_close)
        closeBtn.setOnClickListener {
            removeFromParent(root,it)
        }

        //task列表
        val rv = root.findViewById<RecyclerView>(R.id.roulax_task_detail_rv)
        // A taskType of 1 uses TimeTaskListAdapter with getPreviewTaskList; any other value uses
        // EventTaskListAdapter with taskEventList.
        val adapter: RecyclerView.Adapter<*> = if (discoveryItem.taskType == 1) {
            val tpAdapter = TimeTaskListAdapter(activity,owConfig)
            tpAdapter.setData(discoveryItem.getPreviewTaskList())
            tpAdapter
        } else {
            val teAdapter = EventTaskListAdapter(activity,owConfig)
            teAdapter.setData(discoveryItem.taskEventList)
            teAdapter
        }
        rv.adapter = adapter

        //loading
        val loadingView = root.findViewById<ImageView>(R.id.roulax_task_detail_loading)

        //play now按钮
        val playNowBtn = root.findViewById<View>(R.id.roulax_task_detail_layout_playnow)
        playNowBtn.setOnClickListener(object: DebouncedClickListener() {
            override fun onSingleClick(v: View?) {
                trackPlayNowClick(position, discoveryItem,owConfig)
                // FROM_DETAIL_PLAYNOW tells the presenter that the jump started in this dialog.
                mDiscoveryPresenter.jumpToDetail(activity,DiscoveryView.FROM_DETAIL_PLAYNOW,position,discoveryItem)
            }
        })
    }

    /**
     * Shows the indicator and spins it at a constant rate through the linear interpolator.
     */
    fun showLoading() {
        val loadingView = findViewById<ImageView>(R.id.roulax_task_detail_loading)
        loadingView.visibility = View.VISIBLE
        val rotation = AnimationUtils.loadAnimation(context, R.anim.roulax_wall_loading_temp1)
        rotation.interpolator = LinearInterpolator()
        loadingView.startAnimation(rotation)
    }

    /**
     * Detaches the dialog if it has a parent; with no parent it does nothing.
     */
    private fun removeFromParent(dialog: View, view: View) {
        dialog.parent?.apply {
            (this as ViewGroup).removeView(dialog)
        }
    }

    /**
     * Adds the overlay above the activity content, matching the parent in both dimensions.
     */
    fun addToActivity() {
        activity.addContentView(this,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
    }

    /**
     * Clears the animation before hiding so the indicator stops spinning.
     */
    fun hideLoading() {
        val loadingView = findViewById<ImageView>(R.id.roulax_task_detail_loading)
        loadingView.clearAnimation()
        loadingView.visibility = View.GONE
    }

    fun trackPlayNowClick(position: Int, discoveryItem: DiscoveryItem, config: OWConfig) {
        var minPlayTime: Int = 1
        // limittime_type becomes 0 when there is no available play time and 1 otherwise.
        if (!PlayTimeManager.hasAvailableTime()) {
            minPlayTime = 0
        } else {
            minPlayTime = 1
        }

        // card_id is 1-based: position 0 is reported as 1.
        EventTracker.trackEvent(
            "ow_hp_task_dt_botton_click", config.unitIdValue, config.resourceIdValue, mutableMapOf<String, Any>(
                "task_id" to discoveryItem.taskId,
                "offer_id" to discoveryItem.campaignId,
                "card_id" to (position+1),
                "limittime_type" to minPlayTime,
                "tasktype" to discoveryItem.taskType
            ))
    }

    private fun onBlankClick(view: View?) {}
}
