/*
 * A four-tab bottom navigation bar with two tabs that show number badges. The constructor applies
 * the styling, creates both badges, builds the item list and shows the starting state of the
 * rewards badge. The items hold references to the badges. Because of that, later checkChestBadge
 * and checkMeBadge calls only update the badge objects and never rebuild the bar. Both checks read
 * their counts from LoginUtils. Outside code must call them again whenever those counts change.
 */
package com.ixrazo.baselibrary.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity

import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation.BottomNavigationBar
import com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation.BottomNavigationItem
import com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation.TextBadgeItem

/**
 * Nav Bar
 *
 */
class BottomNavBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationBar(
    context, attrs, defStyleAttr
) {
    /**
     * Index of the tab selected when the bar is built. 0 is the first item added, Videos.
     */
    private var DEFAULT_SELECTED_ITEMS = 0

    //宝箱
    private val mTaskBadge: TextBadgeItem

    //me
    private val mMeBadge: TextBadgeItem

    /**
     * The order matters here: the badges must exist before setNavBarDisplayRefresh attaches them
     * to items, and checkChestBadge needs them as well.
     */
    init {
        setMode(1)
        setBackgroundStyle(1)
        setActiveColor(R.color.color_000000)
        setInActiveColor(R.color.color_a1a8bb)

        // The badge sits at the item's top-end corner and stays visible when its tab is selected.
        mTaskBadge = TextBadgeItem()
            .setGravity(Gravity.TOP or Gravity.END)
            .setHideOnSelect(false)

        mMeBadge = TextBadgeItem()
            .setGravity(Gravity.TOP or Gravity.END)
            .setHideOnSelect(false)

        setNavBarDisplayRefresh()
        // Only the rewards badge is set at construction. The Me badge keeps its default state
        // until checkMeBadge is called.
        checkChestBadge()
    }

    /**
     * 底部BarName 刷新
     *
     */
    private fun setNavBarDisplayRefresh() {
        // Adds the items in the order Videos, Game, Rewards and Me, at positions 0 to 3. Rewards
        // carries mTaskBadge and Me carries mMeBadge. The first selection is set before initialise
        // so the bar starts on that tab.
        addItem(
            BottomNavigationItem(
                R.drawable.ic_raffle_no_checked, context.getString(R.string.Videos)
            )
                .setInactiveIconResource(R.drawable.btn_nav_video_not_press)
                .setIsOtherColor(false)
                .setIsRefreshLogo(true)
        )
            .addItem(
                BottomNavigationItem(
                    R.drawable.btn_nav_game_press, context.getString(R.string.Game)
                ).setInactiveIconResource(R.drawable.btn_nav_game_no_press)
                    .setIsOtherColor(false)
                    .setIsRefreshLogo(false)
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.btn_nav_treasure_box_press, context.getString(R.string.Rewards)
                )
                    .setInactiveIconResource(R.drawable.btn_nav_treasure_box_not_press)
                    .setIsOtherColor(false)
                    .setIsRefreshLogo(false)
                    .setBadgeItem(mTaskBadge)
            )
            .addItem(
                BottomNavigationItem(
                    R.drawable.btn_nav_user_info_press, context.getString(R.string.Me)
                ).setInactiveIconResource(R.drawable.btn_nav_user_info_not_press)
                    .setIsOtherColor(false)
                    .setIsRefreshLogo(false)
                    .setBadgeItem(mMeBadge)
            )
            .setFirstSelectedPosition(DEFAULT_SELECTED_ITEMS)
            .initialise()
    }

    /**
     * Shows the chest count as badge text when it is above zero. For example, 3 shows "3", while 0
     * or a negative count hides the badge. The count is read twice, once for the test and once for
     * the text.
     */
    fun checkChestBadge() {
        if (LoginUtils.getTreasureChestNum() > 0) {
            mTaskBadge.show(true)
            mTaskBadge.setText("${LoginUtils.getTreasureChestNum()}")
        } else {
            mTaskBadge.hide(true)
        }
    }

    /**
     * Mirrors checkChestBadge for the Me tab, using the notification count.
     */
    fun checkMeBadge() {
        if (LoginUtils.getNotificationNum() > 0) {
            mMeBadge.show(true)
            mMeBadge.setText("${LoginUtils.getNotificationNum()}")
        } else {
            mMeBadge.hide(true)
        }
    }

}
