/*
 * Function object whose every invocation constructs and returns a new TreasureBoxAwardFragment
 * instance.
 */
package com.ixrazo.elvarix.ui.activity

import com.ixrazo.challengecenter.ui.fragment.TreasureBoxAwardFragment

internal object MainActivityTreasureBoxAwardFragmentInitializer : (()-> TreasureBoxAwardFragment) {
    override fun invoke(): TreasureBoxAwardFragment {
        return TreasureBoxAwardFragment()
    }
}
