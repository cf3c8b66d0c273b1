/*
 * Function object whose every invocation returns a new DailyClipsFragment instance.
 */
package com.ixrazo.elvarix.ui.activity

import com.ixrazo.browsecenter.ui.fragment.DailyClipsFragment

internal object MainActivityDailyClipsFragmentInitializer : (()-> DailyClipsFragment) {
    override fun invoke(): DailyClipsFragment {
        return DailyClipsFragment()
    }
}
