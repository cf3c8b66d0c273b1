/*
 * A tab-style item that shows a title, a badge, a hot tag and a Lottie icon, configured once from
 * styled XML attributes when it is built. setActiveState is the main entry point: it records
 * isActive, switches the title between the two colors and either plays the animation or returns
 * the icon to the static src drawable. startAnim reloads the asset folder and animation file on
 * every play, because stopAnim replaces the content with src. fileName and imageAssetsFolder are
 * written only in init, so the animation cannot be changed at runtime.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.ixrazo.baselibrary.ext.setNotGone
import com.zj.rebuild.R

class RewardEarnCoinsItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    // With attachToRoot true, inflate returns the root, so contentView is this view itself and the
    // lookups below search its children.
    private val contentView = LayoutInflater.from(context).inflate(R.layout.reward_earn_coins_list_item_view, this, true)
    private val lottieView: CCLottieAnimationView = contentView.findViewById(R.id.reward_coins_lottie_view)
    private val titleView: TextView = contentView.findViewById(R.id.reward_coins_tv_title)
    private val badgeView: TextView = contentView.findViewById(R.id.reward_coins_tv_badge)
    private val tagView: ImageView = contentView.findViewById(R.id.reward_coins_tag)

    private var textColor: Int = 0
    private var textColorActive: Int = 0
    private var src: Drawable? = null
    // Starts as "" and may become null only through the attribute read, which is why every use
    // checks isNullOrEmpty.
    private var fileName: String? = ""  //动画名称
    private var imageAssetsFolder: String? = "" //动画资源
    var isActive = false
        private set

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.RewardEarnCoinsItemView)
        try {
            textColor =
                array.getColor(R.styleable.RewardEarnCoinsItemView_rev_title_text_color, Color.parseColor("#000000"))
            textColorActive =
                array.getColor(R.styleable.RewardEarnCoinsItemView_rev_title_text_color_active, Color.BLACK)
            src = array.getDrawable(R.styleable.RewardEarnCoinsItemView_rev_icon_src)
            val title = array.getString(R.styleable.RewardEarnCoinsItemView_rev_title_text) ?: ""
            fileName = array.getString(R.styleable.RewardEarnCoinsItemView_rev_l_fileName) ?: ""
            // Without the XML attribute the animation loops forever until it is paused or
            // cancelled.
            val repeatCount = array.getInt(R.styleable.RewardEarnCoinsItemView_rev_l_repeatCount, LottieDrawable.INFINITE)
            imageAssetsFolder = array.getString(R.styleable.RewardEarnCoinsItemView_rev_l_imageAssetsFolder)

            titleView.text = title
            lottieView.folderUrl = imageAssetsFolder ?: ""
            lottieView.repeatCount = repeatCount

            if (imageAssetsFolder.isNullOrEmpty().not()) {
                lottieView.setImageAssetsFolder(imageAssetsFolder)
            }
            if (fileName.isNullOrEmpty().not()) {
                lottieView.setAnimation(fileName)
            }
            // Applied after setAnimation, so when a static icon is given it is what shows until
            // startAnim plays.
            if (src != null) {
                lottieView.setImageDrawable(src)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Recycled in finally so the TypedArray is returned even when reading throws.
            array.recycle()
        }
    }

    // Cancels only a running animation, but always resets the image to src, so an inactive item
    // shows the static icon rather than a frozen frame.
    private fun stopAnim() {
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
            lottieView.setImageAssetsFolder(imageAssetsFolder)
        }
        lottieView.setImageDrawable(src)
    }

    // Keeps the current frame on screen and leaves isActive and the title color unchanged.
    fun pauseAnim() {
        if (lottieView.isAnimating) {
            lottieView.pauseAnimation()
        }
    }

    fun setActiveState(inActive: Boolean) {
        this.isActive = inActive
        titleView.setTextColor(if (inActive) textColorActive else textColor)
        if (inActive) {
            startAnim()
        } else {
            stopAnim()
        }
    }

    fun setBadgeText(badgeText: String?) {
        // GONE for null or "" so the badge takes no space.
        badgeView.visibility = if (badgeText.isNullOrEmpty()) View.GONE else View.VISIBLE
        badgeView.text = badgeText
    }

    // Re-applies the color for the last state given to setActiveState without touching the
    // animation.
    fun setTextColor() {
        titleView.setTextColor(if (isActive) textColorActive else textColor)
    }

    fun showHotTag(show: Boolean) {
        tagView.setNotGone(show)
    }

    fun startAnim() {
        // Returning while already animating stops repeated activation from restarting playback;
        // with no fileName the static drawable stays.
        if (lottieView.isAnimating || fileName.isNullOrEmpty()) {
            return
        }

        // Folder and file are reloaded because stopAnim replaced the animation with the src
        // drawable.
        lottieView.setImageAssetsFolder(imageAssetsFolder)
        lottieView.setAnimation(fileName)
        lottieView.playAnimation()
    }
}
