/*
 * Builds a bar of clap, share, report and delete controls for one feed item. In init, XML
 * attributes set the tint colour, pick the vertical or horizontal layout and fill the visibility
 * flags in config. The layout is then inflated, the views are bound, and changePrimaryColor
 * applies visibility and tint. initData must run before any click, because every listener reads
 * the lateinit data. It merges an optional config, stores the callback and position, fills the
 * counts and reapplies visuals. A clap click reports the toggled state to the host and plays a
 * short floating animation.
 */
package com.zj.rebuild.base.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.CycleInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.ixrazo.baselibrary.utils.StringUtils
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.proctol.FeedDataIn
import com.zj.provider.service.home.feed.data.SourceDataType
import com.zj.rebuild.R
import com.zj.views.ut.DPUtils

class VideoToolsView<T: FeedDataIn> @JvmOverloads constructor(context: Context, attr: AttributeSet? = null, def: Int = 0)
    : FrameLayout(context, attr, def) {
    /**
     * Stays -1 until initData runs, and is passed back unchanged in every callback.
     */
    private var position = -1
    private var primaryColor = Color.BLACK

    /**
     * Assigned in initAttr from XML flags, then changed later by cover or setIconsVisibility.
     */
    private lateinit var config: ToolsConfig

    /**
     * The view never changes data itself; the host must update isClapped and the counts, then call
     * initData again.
     */
    interface OnVideoToolsViewEvent<T : FeedDataIn> {
        fun clap(data: T, position: Int, next: Boolean)
        fun onReport(v: View, data: T, position: Int)
        fun onShare(v: View, platform: SharePlatform, data: T, position: Int, shareConfig: ToolsConfig.ShareConfig?)
        fun onDelete(v: View, data: T, position: Int)
    }

    /**
     * Read by initAttr before inflate, because it chooses which layout is inflated.
     */
    private var verticalChild = false
    private lateinit var llClaps : View
    private lateinit var llShare : View
    /**
     * Nullable and used only through safe calls, so a layout without this id simply has no report
     * control.
     */
    private var ivReport : ImageView? = null
    private lateinit var ivClaps : ImageView
    private lateinit var ivShare : ImageView
    private lateinit var tvClaps : TextView
    private lateinit var tvShare : TextView
    private lateinit var ivDelete : ImageView
    private lateinit var vAnimClaps: View
    private lateinit var animClapsDrawable: AnimationDrawable


    private var videoToolsEvent : OnVideoToolsViewEvent<T>? = null
    /**
     * Set when a clap-on animation starts and cleared in onAnimationEnd; while it is true, clap
     * clicks are ignored.
     */
    private var isClapsAnimShowing = false
    private lateinit var data: T

    init {
        clipChildren = false
        clipToPadding = false
        // Attributes must be read before inflate, and views bound before initListener, because the
        // listeners use the lateinit views.
        initAttr(context, attr)
        inflate(context, if (verticalChild)R.layout.video_item_bottom_vertical_tools else R.layout.video_item_bottom_tools, this)
        initView()
        initListener()
    }

    /**
     * When llClaps is selected, the clap icon shows the animation drawable and a fixed accent text
     * colour instead of the tint; otherwise the plain icon is reloaded and tinted.
     */
    private fun changePrimaryColor(){
        val colorStateList = ColorStateList.valueOf(primaryColor)

        if(config.isClapShow){
            llClaps.visibility = View.VISIBLE
            // isSelected comes from setData, so the first call from initView always takes the
            // unselected branch.
            if(llClaps.isSelected){
                ivClaps.setImageDrawable(animClapsDrawable)
                tvClaps.setTextColor(ContextCompat.getColor(context, R.color.color_fea30f))
            }else{
                ivClaps.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_clap))
                tvClaps.setTextColor(primaryColor)
                changeDrawableColor(colorStateList, ivClaps)
            }
        }else{
            llClaps.visibility = View.GONE
        }

        if(config.isShareShow){
            llShare.visibility = View.VISIBLE
            tvShare.setTextColor(primaryColor)
            ivShare.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_share))
            changeDrawableColor(colorStateList, ivShare)
        }else{
            llShare.visibility = View.GONE
        }

        if(config.isReportShow){
            ivReport?.visibility = View.VISIBLE
            ivReport?.let { changeDrawableColor(colorStateList, it) }
        }else{
            ivReport?.visibility = View.GONE
        }

        if(config.isDeleteShow){
            ivDelete.visibility = View.VISIBLE
            ivDelete.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.icon_delete))
            changeDrawableColor(colorStateList, ivDelete)
        }else{
            ivDelete.visibility = View.GONE
        }
    }

    /**
     * mutate keeps the tint from reaching other users of the same drawable resource; an
     * AnimationDrawable is left untinted so its frames keep their colours.
     */
    private fun changeDrawableColor(colorStateList: ColorStateList, iv: ImageView) {
        iv.drawable?.let {
            if (it !is AnimationDrawable) {
                DrawableCompat.setTintList(it.mutate(), colorStateList)
            }
        }
    }

    /**
     * Each listener reads data and position when clicked, so a reused view reports whichever item
     * was last bound.
     */
    private fun initListener() {
        llClaps.setOnClickListener {
            if(isClapsAnimShowing) return@setOnClickListener
            // Example: isClapped false gives next true, so the callback gets true and the
            // animation plays; isClapped true gives false and hides the floating view.
            val next = !data.isClapped
            videoToolsEvent?.clap(data, position, next)
            startClapAnim(next)
        }

        ivReport?. setOnClickListener {
            videoToolsEvent?.onReport(it, data, position)
        }

        llShare.setOnClickListener {
            // The platform is always SharePlatform.unkown, together with the current shareConfig.
            videoToolsEvent?.onShare(it, SharePlatform.unkown, data, position, config.shareConfig)
        }

        ivDelete.setOnClickListener {
            videoToolsEvent?.onDelete(it, data, position)
        }
    }

    /**
     * XML defaults are clap true, share true and delete true; report keeps the ToolsConfig default
     * of true. Errors are only printed, and attrs is recycled in finally.
     */
    private fun initAttr(context: Context, attr: AttributeSet?) {
        val attrs = context.obtainStyledAttributes(attr, R.styleable.VideoToolsView)
        try {
            primaryColor = attrs.getColor(R.styleable.VideoToolsView_colorPrimaryAgent, Color.BLACK)
            verticalChild = attrs.getBoolean(R.styleable.VideoToolsView_verticalChild, false)
            config = ToolsConfig(
                attrs.getBoolean(R.styleable.VideoToolsView_isClapIconShow, true)
                ,attrs.getBoolean(R.styleable.VideoToolsView_isShareIconShow, true)
                ,attrs.getBoolean(R.styleable.VideoToolsView_isDeleteShow, true))
        }catch (e: Exception){
            e.printStackTrace()
        }finally {
            attrs.recycle()
        }
    }

    private fun initView() {
        llClaps = findViewById(R.id.common_video_bottom_ll_claps)
        llShare = findViewById(R.id.common_video_bottom_ll_share)

        ivReport = findViewById(R.id.common_video_bottom_iv_report)
        ivClaps = findViewById(R.id.common_video_bottom_iv_claps)
        ivShare = findViewById(R.id.common_video_bottom_iv_share)
        tvClaps = findViewById(R.id.common_video_bottom_tv_claps)
        tvShare = findViewById(R.id.common_video_bottom_tv_share)
        ivDelete = findViewById(R.id.common_video_bottom_iv_delete)
        vAnimClaps = findViewById(R.id.common_video_bottom_tv_claps_anim)

        animClapsDrawable = ContextCompat.getDrawable(context, R.drawable.r_act_claps_anim) as AnimationDrawable

        changePrimaryColor()
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: T) {
        this.data = data
        if (config.isClapShow) {
            llClaps.isSelected = data.isClapped
            val clapsCount = data.clapsCount
            tvClaps.text = if(clapsCount > 0L)StringUtils.num2k(clapsCount) else "0"
        }
        if (config.isShareShow && (data.sourceType == SourceDataType.VIDEO || data.sourceType == SourceDataType.YOUTUBE_VIDEO)) {
            val shareCount = data.shareCount
            if(data.sourceType == SourceDataType.VIDEO || data.sourceType == SourceDataType.YOUTUBE_VIDEO){
                tvShare.text = if(shareCount > 0L) StringUtils.num2k(shareCount) else "0"
            }
        }

    }

    /**
     * The animation lasts 800 ms. translationY eases from 0 to dp2px(-15), so the view drifts
     * upward. Alpha follows CycleInterpolator(0.5), which is sin(π·f): 0 at the start, 1 at f =
     * 0.5 and back to 0 at the end.
     */
    private fun startClapAnim(next: Boolean) {
        if (next) {
            isClapsAnimShowing = true
            animClapsDrawable.start()
            vAnimClaps.translationY = 0f
            vAnimClaps.alpha = 0f
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 800
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        isClapsAnimShowing = false
                        vAnimClaps.visibility = View.GONE
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                })
                val translantionV = DPUtils.dp2px(-15f).toFloat()
                val cycleInter = CycleInterpolator(0.5f)
                val decelerateInterpolator = DecelerateInterpolator()
                addUpdateListener { animator ->
                    val animatedFraction = animator.animatedFraction
                    vAnimClaps.translationY = decelerateInterpolator.getInterpolation(animatedFraction) * translantionV
                    vAnimClaps.alpha = cycleInter.getInterpolation(animatedFraction)
                }
                start()
                // onAnimationEnd hides the view again and releases the click guard.
                vAnimClaps.visibility = View.VISIBLE
            }
        } else {
            // Turning the clap off hides the floating view at once, with no animation.
            vAnimClaps.clearAnimation()
            vAnimClaps.visibility = View.GONE
        }
    }

    /**
     * Overwrites the three flags directly, so unlike cover it can show a hidden icon again;
     * isReportShow is left unchanged.
     */
    fun setIconsVisibility(clapVisible: Boolean, shareVisible: Boolean, deleteVisible: Boolean) {
        config.isClapShow = clapVisible
        config.isShareShow = shareVisible
        config.isDeleteShow = deleteVisible
        changePrimaryColor()
    }

    /**
     * Null data returns at once and leaves the previous binding in place. cover combines the flags
     * with AND, so a passed config can hide icons but never show them again. Example: share true
     * from XML and false passed gives false; passing true later still leaves false.
     */
    fun initData(data: T?, position: Int, videoToolsEvent: OnVideoToolsViewEvent<T>, config: ToolsConfig?) {
        data ?: return
        config?.let { this.config.cover(it) }
        this.videoToolsEvent = videoToolsEvent
        this.position = position
        setData(data)
        // Runs after setData so the clap icon follows the new isSelected state.
        changePrimaryColor()
    }

    data class ToolsConfig(var isClapShow: Boolean = true,
                           var isShareShow: Boolean = true,
                           var isDeleteShow: Boolean = false,
                           var isReportShow: Boolean = true){
        var shareConfig = ShareConfig()

        /**
         * Visibility flags only narrow, while shareConfig is replaced by the other config's
         * instance.
         */
        fun cover(c: ToolsConfig) {
            isClapShow = isClapShow and c.isClapShow
            isShareShow = isShareShow and c.isShareShow
            isDeleteShow = isDeleteShow and c.isDeleteShow
            isReportShow = isReportShow and c.isReportShow

            shareConfig = c.shareConfig
        }

        /**
         * showTitle is a lambda, so whoever receives this config evaluates it when needed; it
         * returns true by default.
         */
        class ShareConfig(
            /** 显示分享标题 */
            var showTitle: () -> Boolean = { true },
        )
    }

}
