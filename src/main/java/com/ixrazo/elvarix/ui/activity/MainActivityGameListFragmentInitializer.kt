/*
 * Function object that builds and returns a fresh GameListFragment each time it is invoked.
 */
package com.ixrazo.elvarix.ui.activity

import com.ixrazo.challengecenter.ui.fragment.GameListFragment

internal object MainActivityGameListFragmentInitializer : (()-> GameListFragment) {
    override fun invoke(): GameListFragment {
        return GameListFragment()
    }
}
