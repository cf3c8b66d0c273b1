package com.zj.cf.unitive

import androidx.fragment.app.Fragment

/**
 * The pending show or hide arrives as stateChange, so the implementation chooses whether and when
 * to run it.
 */
interface FragmentObserver {

    /**
     * when the next fragment show or hide
     *
     * @param triggerFragment the fragment will show or hide
     * @param isHidden whether the fragment it shows or hides
     * @param stateChange the change operation if need module decide if changes it  when you know the message or call sequence
     */
    fun beforeHiddenChange(triggerFragment: Fragment, isHidden: Boolean, stateChange: () -> Unit)
}
