/*
 * A two-tab bar, with index 0 for the ongoing tab and 1 for the completed tab, that can drive a
 * bound ViewPager. A tab click goes through setCurrentIndex, which moves the pager without
 * animation, reports the old and new index to the listener, stores the new index and then restyles
 * both tabs so that one of them looks active. The ongoing tab starts active, matching
 * mCurrentIndex's starting value of 0.
 */
package com.alrebex.ow.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.alrebex.open.R
import com.alrebex.ow.core.manager.ModuleColorManager

class RXWallMyAppsNavigation : ConstraintLayout {

    constructor(context: Context, defaultAttr: AttributeSet) : super(context, defaultAttr) {
        // With this view as the root, inflate returns this view, so the background below is set on
        // the bar itself.
        val mInflate = inflate(context, R.layout.roulax_wall_myapps_navigation, this)
        mInflate.setBackgroundResource(R.drawable.roulax_bg_wall_myapps_nav)
        mOnGoingTextView = findViewById<TextView>(R.id.roulax_wall_nav_ongoing).apply {
            background = mActiveBackground
            setTextColor(mActiveTextColor)
            setOnClickListener {
                    setCurrentIndex(0)
            }
        }
        mCompletedTextView = findViewById<TextView>(R.id.roulax_wall_nav_completed).apply {
            setBackgroundResource(mInactiveBackground)
            setTextColor(mInactiveTextColor)
            setOnClickListener {
                setCurrentIndex(1)
            }
        }

    }

    /**
     * Loaded once and shared by whichever tab is active, after it is passed to
     * ModuleColorManager.applyColor with 0.
     */
    private val mActiveBackground: Drawable? by lazy{
        ContextCompat.getDrawable(context, R.drawable.roulax_bg_wall_myapps_nav_btn_active).also {
            ModuleColorManager.applyColor(it, 0)
        }
    }
    private val mActiveTextColor by lazy{
        Color.WHITE
    }
    /**
     * Holds a resource id rather than a drawable, so each setBackgroundResource call resolves the
     * id again.
     */
    private val mInactiveBackground by lazy{
        R.drawable.roulax_bg_wall_myapps_nav_btn
    }
    private val mInactiveTextColor by lazy{
        Color.parseColor("#838383")
    }
    private lateinit var mOnGoingTextView: TextView
    private lateinit var mCompletedTextView: TextView

    private var mViewPager: ViewPager? = null

    private fun setBtnActive(button: TextView) {
        button.run {
            background = mActiveBackground
            setTextColor(mActiveTextColor)
        }
    }

    private fun setBtnInActive(button: TextView) {
        button.run {
            setBackgroundResource(mInactiveBackground)
            setTextColor(mInactiveTextColor)
        }
    }

    private fun setCurrentIndex(pIndex: Int) {
        when (pIndex) {
            0 -> {
                mViewPager?.setCurrentItem(0, false)
                // The listener fires before mCurrentIndex is updated, so it receives the previous
                // index as oldIndex. It also fires when the already active tab is clicked, with
                // both indexes equal.
                mOnNavClickListener?.invoke(mCurrentIndex, 0)
            }
            1 -> {
                mViewPager?.setCurrentItem(1, false)
                mOnNavClickListener?.invoke(mCurrentIndex, 1)
            }
        }
        mCurrentIndex = pIndex
        setNavItemStatus(pIndex)
    }

    private var mCurrentIndex = 0

    private fun setNavItemStatus(pActiveIndex: Int) {
        when (pActiveIndex) {
            0 -> {
                setBtnActive(mOnGoingTextView)
                setBtnInActive(mCompletedTextView)
            }
            1 -> {
                setBtnInActive(mOnGoingTextView)
                setBtnActive(mCompletedTextView)
            }
        }
    }

    /**
     * Only stores the pager and does not move it, so the pager follows the tabs only on later
     * clicks. With no pager bound, a click still restyles the tabs and calls the listener.
     */
    fun bindViewPager(pViewPager: ViewPager) {
        this.mViewPager = pViewPager
    }

    fun getCurrentIndex() = mCurrentIndex

    private var mOnNavClickListener: ((oldIndex:Int, currentIndex:Int) -> Unit)? = null

    fun setOnNavClickListener(pListener: (oldIndex:Int, currentIndex:Int) -> Unit) {
        this.mOnNavClickListener = pListener
    }
}
