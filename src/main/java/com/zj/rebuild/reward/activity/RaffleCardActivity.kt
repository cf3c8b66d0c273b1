/*
 * Hosts a RaffleCardFragment in a simple fragment layout, lets the back icon close the screen, and
 * sends a RefreshEvent on the bus each time the activity is destroyed.
 */
package com.zj.rebuild.reward.activity

import android.widget.ImageView
import com.eightbitlab.rxbus.Bus
import com.ixrazo.baselibrary.ext.onClick
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.reward.event.RefreshEvent
import com.zj.rebuild.reward.fragment.RaffleCardFragment

class RaffleCardActivity : RBaseActivity() {

    override fun getContentId(): Int = R.layout.activity_simple_fragment

    override fun initView() {
        super.initView()
        showFragment()
        val mGoBack = findViewById<ImageView>(R.id.mGoBack)
        mGoBack.onClick { finish() }
    }

    /**
     * Adds a new RaffleCardFragment to the container unless one is already there.
     */
    private fun showFragment() {
        // After recreation the fragment manager restores the earlier fragment into the container,
        // so adding it unconditionally would stack a second copy.
        if (supportFragmentManager.findFragmentById(R.id.container) != null) return
        supportFragmentManager.beginTransaction()
            .add(R.id.container, RaffleCardFragment())
            .commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        Bus.send(RefreshEvent())
    }
}
