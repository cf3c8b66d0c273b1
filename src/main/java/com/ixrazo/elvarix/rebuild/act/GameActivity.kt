/*
 * Hosts the game list in a single container: initData attaches one GameListFragment, and onDestroy
 * clears the fragment's shared static bean.
 */
package com.ixrazo.elvarix.rebuild.act

import com.ixrazo.challengecenter.ui.fragment.GameListFragment
import com.ixrazo.elvarix.R
import com.zj.provider.base.RBaseActivity

class GameActivity : RBaseActivity() {
    override fun getContentId(): Int {
        return R.layout.main_game_center_ac_layout
    }

    override fun initData() {
        addVideoFragment()
    }

    private fun addVideoFragment(){
        // After the activity is recreated, the restored fragment is already in the container, so
        // adding another would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.mFragmentGameContainer) != null) return
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.mFragmentGameContainer,GameListFragment())
        transaction.commit()
    }

    override fun onDestroy() {
        // mGameIndexBean is static, so it outlives the activity unless it is reset here.
        GameListFragment.mGameIndexBean = null
        super.onDestroy()
    }
}
