/*
 * Builds a reward tile that inflates its own layout and applies XML attributes for the title,
 * backgrounds, static icon and Lottie setup. The icon drawable, animation file name and
 * image-assets folder read from XML are kept as defaults. showLottieAnim uses them to start a
 * looping animation. showNormalImage uses them to stop that animation and return to the static
 * icon. The remaining methods restyle the title and badge text.
 */
package com.zj.rebuild.reward.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.zj.rebuild.R

class RewardTreasureItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val contentView: View
    private val lottieView: CCLottieAnimationView
    private val titleView: TextView
    private val badgeView: TextView
    private val coverView: View
    private var src: Drawable? = null
    private var fileName: String? = null
    private var imageAssetsFolder: String? = null

    init {
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.reward_treasure_list_item_view, this, true)
        lottieView = contentView.findViewById(R.id.reward_item_lottie_view)
        titleView = contentView.findViewById(R.id.reward_item_tv_title)
        badgeView = contentView.findViewById(R.id.reward_item_tv_badge)
        coverView = contentView.findViewById(R.id.reward_item_cover_view)

        val array = context.obtainStyledAttributes(attrs, R.styleable.RewardTreasureItemView)
        // If reading any attribute throws, the error is printed and the rest of the setup is
        // skipped, but the array is still recycled.
        try {
            val textColor = array.getColor(
                R.styleable.RewardTreasureItemView_rtv_title_text_color, Color.BLACK)
            val title = array.getString(R.styleable.RewardTreasureItemView_rtv_title_text) ?: ""
            val background = array.getDrawable(R.styleable.RewardTreasureItemView_rtv_background_res)
            src = array.getDrawable(R.styleable.RewardTreasureItemView_rtv_icon_src)
            val titleBackground = array.getDrawable(R.styleable.RewardTreasureItemView_rtv_title_background)
            fileName = array.getString(R.styleable.RewardTreasureItemView_rtv_l_fileName) ?: ""

            // When no repeat count is given, the animation loops forever.
            val repeatCount = array.getInt(R.styleable.RewardTreasureItemView_rtv_l_repeatCount, LottieDrawable.INFINITE)
            imageAssetsFolder = array.getString(R.styleable.RewardTreasureItemView_rtv_l_imageAssetsFolder)

            titleView.text = title
            titleView.setTextColor(textColor)
            contentView.background = background
            // The cover background is only replaced when given. isShowTextBg later gives the
            // title a copy of that drawable.
            titleBackground?.let { coverView.background = it }

            src?.let { lottieView.setImageDrawable(it) }

            // With no folder attribute, folderUrl is set to an empty string, and the view's
            // imageAssetsFolder is left unchanged.
            lottieView.folderUrl = imageAssetsFolder ?: ""
            lottieView.repeatCount = repeatCount
            if (!imageAssetsFolder.isNullOrEmpty()) {
                this.lottieView.imageAssetsFolder = imageAssetsFolder
            }

            if (!fileName.isNullOrEmpty()) {
                val animationRes = fileName
                lottieView.setAnimation(animationRes)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            array.recycle()
        }

    }

    fun isShowTextBg(isShow: Boolean) {
        // The title shows FREE when true and OPEN when false.
        titleView.text = context.getString(if (isShow) R.string.FREE else R.string.OPEN)
        // The cover drawable is copied and mutated so the title and cover do not share drawable
        // state. If it has no constant state, the same instance is used. Passing false removes the
        // title background.
        titleView.background = if (isShow) coverView.background?.let { it.constantState?.newDrawable(resources)?.mutate() ?: it } else null
    }

    /**
     * The badge is hidden and the title is drawn in red on the special badge background. The same
     * styling is used by setTitle.
     */
    fun isShowTextForSpecial(isShow: Boolean) {
        badgeView.visibility = View.GONE
        titleView.text = context.getString(if (isShow) R.string.FREE else R.string.OPEN)
        titleView.setTextColor(Color.parseColor("#EF1918"))
        titleView.background = ContextCompat.getDrawable(context, R.drawable.special_badge_bg)
    }

    fun setBadgeText(text: String?) {
        // The badge is shown only for non-empty text; null or "" hides it.
        if (text.isNullOrEmpty()) {
            badgeView.visibility = View.GONE
        } else {
            badgeView.visibility = View.VISIBLE
        }
        badgeView.text = text
    }

    fun setTitle(money: String) {
        badgeView.visibility = View.GONE
        titleView.text = money
        titleView.setTextColor(Color.parseColor("#EF1918"))
        titleView.background = ContextCompat.getDrawable(context, R.drawable.special_badge_bg)
    }

    fun showLottieAnim(
        imageAssets: String? = imageAssetsFolder,
        dataPath: String? = fileName
    ) {
        // A running animation is left alone rather than restarted.
        if (lottieView.isAnimating) return
        lottieView.imageAssetsFolder = imageAssets
        // The check reads the folder back from the view, so a null or empty argument stops here
        // without loading an animation.
        if (lottieView.imageAssetsFolder.isNullOrEmpty()) {
            Log.e("RewardTreasureItemView", "showLottieAnim: imageAssetsFolder is invalidate")
            return
        }
        // The scale undoes screen density: on a density-3 screen the scale is 1/3.
        lottieView.scale = 1 / context.resources.displayMetrics.density
        lottieView.setAnimation(dataPath)
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
    }

    fun showNormalImage() {
        // The folder is restored only after an animation was cancelled, since showLottieAnim may
        // have replaced it with its argument.
        if (lottieView.isAnimating) {
            lottieView.cancelAnimation()
            lottieView.imageAssetsFolder = imageAssetsFolder
        }
        // If no icon was given in XML, src is null, and the image is cleared.
        lottieView.setImageDrawable(src)
    }
}
