/*
 * Draws a two-tab header for prize records (gift and in-app prize). The chosen tab's label takes
 * the active color and its indicator view becomes visible with a tinted background. The other
 * label turns inactive and its indicator is made invisible. Taps on either label and outside calls
 * go through selectTab, which repaints, notifies the listener with the old and new index and then
 * stores the new index. Nothing is selected during construction, so the layout's own initial look
 * stays until selectTab is first called.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager
import com.alrebex.rcommonlib.utils.ResourceHelper

class RXWallPrizeRecordNavigation(context: Context, defaultAttr: AttributeSet) : FrameLayout(context, defaultAttr) {

    /**
     * Built once on first selection and tinted through ModuleColorManager with color index 0. The
     * same instance is assigned to whichever indicator becomes visible.
     */
    private val mActiveBackground by lazy {
        val bg = ContextCompat.getDrawable(context, R.drawable.roulax_bg_wall_myapps_nav_btn_active)
        ModuleColorManager.applyColor(bg, 0)
        bg
    }
    /**
     * Takes the runtime color at index 0, or the named theme color resource when that is null.
     */
    private val activeColor = ModuleColorManager.getColor(0)
        ?: ContextCompat.getColor(context, ResourceHelper.getColorId(context, "roulax_ow_theme_color1"))
    private val inactiveColor = ContextCompat.getColor(context, ResourceHelper.getColorId(context, "roulax_ow_theme_prize_record_inactive"))

    private val giftText: TextView
    private val giftIndicator: View
    private val inAppPrizeText: TextView
    private val inAppPrizeIndicator : View

    private var navClickListener: ((oldIndex: Int, newIndex: Int) -> Unit)? = null

    private var currentIndex : Int = 0

    init {
        inflate(context, R.layout.roulax_wall_prize_record_navigation, this)
        giftText = findViewById<TextView>(R.id.roulax_prize_record_gift_navigation_text).apply {
            setOnClickListener(::onGiftClick)
        }
        giftIndicator = findViewById(R.id.roulax_prize_record_gift_navigation_indicate)
        inAppPrizeText = findViewById<TextView>(R.id.roulax_prize_record_inappprize_navigation_text).apply {
            setOnClickListener(::onInAppPrizeClick)
        }
        inAppPrizeIndicator = findViewById(R.id.roulax_prize_record_inappprize_navigation_indicate)
    }

    private fun onGiftClick(view: View) {
        selectTab(0)
    }

    private fun onInAppPrizeClick(view: View) {
        selectTab(1)
    }

    fun setOnNavClickListener(pListener: (oldIndex: Int, newIndex: Int) -> Unit) {
        navClickListener = pListener
    }

    private fun showGiftTab() {
        giftText.setTextColor(activeColor)
        giftIndicator.apply {
            visibility = View.VISIBLE
            background = mActiveBackground
        }
        inAppPrizeText.setTextColor(inactiveColor)
        // INVISIBLE rather than GONE keeps the hidden indicator's space, so the layout does not
        // shift between tabs.
        inAppPrizeIndicator.visibility = View.INVISIBLE
    }

    private fun showInAppPrizeTab() {
        giftText.setTextColor(inactiveColor)
        giftIndicator.visibility = View.INVISIBLE
        inAppPrizeText.setTextColor(activeColor)
        inAppPrizeIndicator.apply {
            visibility = View.VISIBLE
            background = mActiveBackground
        }
    }

    /**
     * Indexes other than 1 show the gift tab, but the raw index is still passed to the listener
     * and stored, so selectTab(3) from tab 1 reports (1, 3). Choosing the current tab again still
     * notifies.
     */
    fun selectTab(index: Int) {
        when (index) {
            0 -> showGiftTab()
            1 -> showInAppPrizeTab()
            else -> showGiftTab()
        }
        navClickListener?.invoke(currentIndex, index)
        currentIndex = index
    }

}
