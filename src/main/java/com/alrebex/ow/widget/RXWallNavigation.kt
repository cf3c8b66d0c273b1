/*
 * Drives a three-tab bottom navigation bar (discovery, my apps and prize). The selected tab's icon
 * and label take the active color and the other tabs take the inactive color, and a bound
 * ViewPager can be moved to the matching page. Taps on each tab's area and outside calls both go
 * through selectTab. selectTab repaints the tabs, moves the pager, reports the old and new index
 * to the listener and then stores the new index. bindViewPager selects tab 0 at once, so a
 * listener set before binding gets an initial (0, 0) call.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager
import com.alrebex.rcommonlib.utils.ResourceHelper

class RXWallNavigation(context: Context, defaultAttr: AttributeSet) : FrameLayout(context, defaultAttr) {

    /**
     * Uses the runtime color at index 0 from ModuleColorManager, and falls back to the theme color
     * resource looked up by name when that is null.
     */
    private val activeColor = ModuleColorManager.getColor(0)
        ?: ContextCompat.getColor(context, ResourceHelper.getColorId(context, "roulax_ow_theme_color1"))
    private val inactiveColor = ContextCompat.getColor(context, ResourceHelper.getColorId(context, "roulax_ow_theme_nav_inactive"))
    private val mActiveBackground by lazy {
        val bg = ContextCompat.getDrawable(context, R.drawable.roulax_bg_wall_nav_active_temp1)
        if (bg is GradientDrawable) {
            val bgColor = ModuleColorManager.getColor(1)
            if (bgColor != null) {
                bg.setColor(bgColor)
            }
        }
        bg
    }
    private val mInactiveBackground by lazy {
        Color.parseColor("#FFFFFF")
    }

    private val discoveryIcon: ImageView
    private val discoveryText: TextView
    private val discoveryActive: View

    private val myAppsIcon : ImageView
    private val myAppsText : TextView
    private val myAppsActive: View

    private val prizeIcon : ImageView
    private val prizeText : TextView
    private val prizeActive : View

    private var navClickListener: ((oldIndex: Int, newIndex: Int) -> Unit)? = null

    private var viewPager: ViewPager? = null
    private var currentIndex = 0

    init {
        inflate(context, R.layout.roulax_wall_navigation, this)
        // Click handling is attached to each tab's active-area view, not to its icon or text, so
        // taps register only inside that view.
        discoveryActive = findViewById<View>(R.id.roulax_wall_nav_discovery_active).apply {
            setOnClickListener(::onDiscoveryClick)
        }
        discoveryIcon = findViewById<ImageView>(R.id.roulax_wall_nav_discovery_icon)
        discoveryText = findViewById(R.id.roulax_wall_nav_discovery_text)
        myAppsActive = findViewById<View>(R.id.roulax_wall_nav_myapps_active).apply {
            setOnClickListener(::onMyAppsClick)
        }
        myAppsIcon = findViewById(R.id.roulax_wall_nav_myapps_icon)
        myAppsText = findViewById(R.id.roulax_wall_nav_myapps_text)
        prizeActive = findViewById<View>(R.id.roulax_wall_nav_prize_active).apply {
            setOnClickListener(::onPrizeClick)
        }
        prizeIcon = findViewById(R.id.roulax_wall_nav_prize_icon)
        prizeText = findViewById(R.id.roulax_wall_nav_prize_text)
    }

    private fun onDiscoveryClick(view : View){
        selectTab(0)
    }

    private fun onMyAppsClick(view : View){
        selectTab(1)
    }

    private fun onPrizeClick(view : View){
        selectTab(2)
    }

    fun setOnNavClickListener(pListener: (oldIndex: Int, newIndex: Int) -> Unit) {
        navClickListener = pListener
    }

    /**
     * Only hides the prize tab. Passing true leaves the views as they are, so a tab hidden earlier
     * is not shown again by this call.
     */
    fun setPrizeShow(prizeShow: Boolean) {
        if (!prizeShow) {
            prizeActive.visibility = GONE
            prizeIcon.visibility = GONE
            prizeText.visibility = GONE
        }
    }

    private fun showDiscoveryTab() {
        discoveryIcon.setColorFilter(activeColor)
        discoveryText.setTextColor(activeColor)
        myAppsIcon.setColorFilter(inactiveColor)
        myAppsText.setTextColor(inactiveColor)
        prizeIcon.setColorFilter(inactiveColor)
        prizeText.setTextColor(inactiveColor)
        // Switches pages without smooth scrolling. With no pager bound this step is skipped and
        // only the colors change.
        viewPager?.setCurrentItem(0, false)
    }

    private fun showMyAppsTab() {
        discoveryIcon.setColorFilter(inactiveColor)
        discoveryText.setTextColor(inactiveColor)
        myAppsIcon.setColorFilter(activeColor)
        myAppsText.setTextColor(activeColor)
        prizeIcon.setColorFilter(inactiveColor)
        prizeText.setTextColor(inactiveColor)
        viewPager?.setCurrentItem(1, false)
    }

    private fun showPrizeTab() {
        discoveryIcon.setColorFilter(inactiveColor)
        discoveryText.setTextColor(inactiveColor)
        myAppsIcon.setColorFilter(inactiveColor)
        myAppsText.setTextColor(inactiveColor)
        prizeIcon.setColorFilter(activeColor)
        prizeText.setTextColor(activeColor)
        viewPager?.setCurrentItem(2, false)
    }

    /**
     * Any index other than 1 or 2 paints the discovery tab and shows page 0, yet the listener
     * still gets that raw index and currentIndex keeps it: selectTab(5) after tab 1 calls the
     * listener with (1, 5). The listener also fires when the same tab is chosen again, for example
     * (0, 0).
     */
    fun selectTab(index : Int) {
        when (index) {
            0 -> showDiscoveryTab()
            1 -> showMyAppsTab()
            2 -> showPrizeTab()
            else -> showDiscoveryTab()
        }
        // The listener runs before currentIndex is updated, which is what lets it receive the
        // previous index as oldIndex.
        navClickListener?.invoke(currentIndex, index)
        currentIndex = index
    }

    fun bindViewPager(viewPage: ViewPager) {
        this.viewPager = viewPage
        // Syncs the tab colors and pager page 0 right after binding, and this also fires the
        // listener.
        selectTab(0)
    }

}
