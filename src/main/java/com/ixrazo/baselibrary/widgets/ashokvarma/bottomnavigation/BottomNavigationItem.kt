package com.ixrazo.baselibrary.widgets.ashokvarma.bottomnavigation

import android.widget.ImageView
import android.widget.TextView

/**
 * One tab of [BottomNavigationBar]: the icon when selected, the icon otherwise, its title and
 * badge. With [isOtherColor] the title keeps its own colour instead of the bar's active and
 * inactive colours.
 */
class BottomNavigationItem(private val activeIconRes: Int, val title: String) {

    private var inactiveIconRes = activeIconRes
    private var isOtherColor = false
    private var isRefreshLogo = false
    var badgeItem: TextBadgeItem? = null
        private set
    internal var iconView: ImageView? = null
    internal var titleView: TextView? = null

    fun setInactiveIconResource(res: Int) = apply { inactiveIconRes = res }

    fun setIsOtherColor(other: Boolean) = apply { isOtherColor = other }

    fun setIsRefreshLogo(refresh: Boolean) = apply { isRefreshLogo = refresh }

    fun setBadgeItem(badge: TextBadgeItem) = apply { badgeItem = badge }

    internal fun show(selected: Boolean, activeColor: Int, inActiveColor: Int) {
        iconView?.setImageResource(if (selected) activeIconRes else inactiveIconRes)
        if (!isOtherColor) titleView?.setTextColor(if (selected) activeColor else inActiveColor)
        badgeItem?.onSelected(selected)
    }
}
