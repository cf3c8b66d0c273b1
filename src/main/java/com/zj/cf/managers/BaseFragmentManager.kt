package com.zj.cf.managers

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.zj.cf.fragments.BaseLinkageFragment

/**
 * Shows one of [fragments] at a time in the container view [containerViewId], switched by the tab
 * views (the i-th tab shows the i-th fragment). A fragment is added the first time it is shown;
 * the others are hidden. The tab of the shown fragment is the selected one.
 */
open class BaseFragmentManager private constructor(
    private val fm: FragmentManager,
    private val containerViewId: Int,
    defaultSelect: Int,
    private val tabs: List<View>,
    fragments: Array<out BaseLinkageFragment>
) : FragmentHelper<BaseLinkageFragment>() {

    constructor(act: FragmentActivity, tabStrip: ViewGroup, containerViewId: Int, vararg fragments: BaseLinkageFragment) :
            this(act.supportFragmentManager, containerViewId, 0, tabStrip.children.toList(), fragments)

    constructor(sponsor: Fragment, containerViewId: Int, defaultSelect: Int, tabs: List<View>, fragments: Array<out BaseLinkageFragment>) :
            this(sponsor.childFragmentManager, containerViewId, defaultSelect, tabs, fragments)

    constructor(sponsor: Fragment, containerViewId: Int, defaultSelect: Int, vp2ChildLayout: ViewGroup, fragments: Array<out BaseLinkageFragment>) :
            this(sponsor.childFragmentManager, containerViewId, defaultSelect, vp2ChildLayout.children.toList(), fragments)

    final override val fragments: List<BaseLinkageFragment> = fragments.toList()

    private var current: BaseLinkageFragment? = null

    init {
        tabs.forEachIndexed { i, tab ->
            tab.setOnClickListener { this.fragments.getOrNull(i)?.let { show(it, true) } }
        }
        this.fragments.getOrNull(defaultSelect)?.let { show(it, false) }
    }

    fun getCurrentFragment(): BaseLinkageFragment? = current

    /** Shows the fragment whose fId is [id], as the code (not the user) asks. */
    fun selectedFragment(id: String) {
        getFragmentById(id)?.let { show(it, false) }
    }

    open fun onFragmentSelected(fragment: BaseLinkageFragment) {}

    private fun show(target: BaseLinkageFragment, fromUser: Boolean) {
        val last = current
        if (last === target) {
            whenShowSameFragment(fromUser, target.fId)
            return
        }
        if (last != null && whenShowNotSameFragment(fromUser, target.fId, last.fId)) return
        val transaction = fm.beginTransaction()
        fragments.forEach { f ->
            if (f === target) {
                if (!f.isAdded) transaction.add(containerViewId, f, f.fId)
                beginTransaction(false, transaction, BaseLinkageFragment::class.java)
                transaction.show(f)
            } else if (f.isAdded) {
                beginTransaction(true, transaction, BaseLinkageFragment::class.java)
                transaction.hide(f)
            }
        }
        transaction.commitAllowingStateLoss()
        current = target
        val index = fragments.indexOf(target)
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
        syncSelectState(target.fId)
        onFragmentSelected(target)
    }
}
