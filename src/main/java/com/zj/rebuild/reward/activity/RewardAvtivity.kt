/*
 * Shows the reward screen. initData hands a new RewardFragment to a BaseFragmentManager bound to
 * mFragmentRewardContainer and makes the back icon finish the activity. Tapping the top bar's
 * redeem area opens the redeem-code screen, which is addressed by class name.
 */
package com.zj.rebuild.reward.activity

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import com.ixrazo.baselibrary.ext.router.startAct
import com.zj.cf.managers.BaseFragmentManager
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.reward.fragment.RewardFragment

class RewardAvtivity : RBaseActivity() {

    override fun getContentId(): Int = R.layout.main_reward_ac_layout

    override fun initData() {
        addVideoFragment()
        findViewById<ImageView>(R.id.mGoBack).setOnClickListener {
            finish()
        }

        findViewById<RelativeLayout>(R.id.act_main_top_bar_rl_redeem).setOnClickListener {
            startAct(this, "com.ixrazo.logincenter.ui.activity.RedeemCodeActivity")
        }
    }

    private fun addVideoFragment() {
        // No fragment transaction is made here; the fragment only receives a manager built from
        // this activity, a new FrameLayout and the container id.
        val fragment = RewardFragment()
        // shown by a manager (with no tabs), which the hub asks for the top of its help pages' stack
        fragment.manager = BaseFragmentManager(this, FrameLayout(this), R.id.mFragmentRewardContainer, fragment)
    }
}
