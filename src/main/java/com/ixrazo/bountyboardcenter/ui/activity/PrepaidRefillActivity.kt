/*
 * Shows the prepaid refill screen by placing one PrepaidRefillFragment into its content container.
 * The header buttons close the screen or open the cash-out history.
 */
package com.ixrazo.bountyboardcenter.ui.activity

import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.bountyboardcenter.R
import com.ixrazo.bountyboardcenter.ui.fragment.PrepaidRefillFragment

/**
 *  预付费充值
 */
class PrepaidRefillActivity : BaseActivity() {

    private lateinit var mContentLay: FrameLayout

    override fun setContent(): Any = R.layout.bounty_activity_prepaidrefill

    override fun initData() {
        addFragment()
    }

    private fun addFragment(){
        val manager = supportFragmentManager
        // After the activity is recreated, the fragment manager restores the earlier fragment into
        // this container. Returning here keeps a second copy from being stacked on top of it.
        if (manager.findFragmentById(R.id.prepaid_refill_content_lay) != null) return
        val transaction = manager.beginTransaction()
        val fragment = PrepaidRefillFragment()
        transaction.add(R.id.prepaid_refill_content_lay, fragment)
        transaction.commit()
    }


    override fun initView() {
        mContentLay = findViewById(R.id.prepaid_refill_content_lay)
        findViewById<TextView>(R.id.cash_hint_txt).text = getString(R.string.pay_mobile_recharge)
        findViewById<RelativeLayout>(R.id.mCashOutHeadBill).setOnClickListener {
            StartActivityUtils.internalStartActivity(this, CashOutHistoryActivity::class.java, arrayOf())
        }
        findViewById<RelativeLayout>(R.id.mCashOutHeadBack).setOnClickListener { finish() }
    }
}
