/*
 * Hosts PrivateChatFansMessageFragment in this screen's container and gives the screen a back
 * button that finishes it. The fragment is added in initData, and the back view is looked up in
 * initView.
 */
package com.zj.rebuild.im.act

import android.widget.FrameLayout
import android.widget.ImageView

import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.rebuild.R
import com.zj.rebuild.im.fragment.PrivateChatFansMessageFragment

class FansPrivateActivity : RBaseActivity() {
    private var mGoBack:ImageView?=null
    private var mContent: FrameLayout?=null

    override fun getContentId(): Int {
        return R.layout.im_fans_private_ac_layout
    }
    override fun initData() {
        addVideoFragment()
    }

    /**
     * Adds a new PrivateChatFansMessageFragment to the container with a single committed
     * transaction.
     */
    private fun addVideoFragment() {
        var mFragmentManager = supportFragmentManager
        var mFragmentTransaction = mFragmentManager.beginTransaction()
        val chatFragment = PrivateChatFansMessageFragment()
        mFragmentTransaction.add(R.id.im_fans_msg_fragment_chat_container, chatFragment)
        mFragmentTransaction.commit()
    }

    override fun initListener() {
        // mGoBack is only set in initView; if this ran first, the safe call would leave the back
        // button with no listener.
        mGoBack?.setOnClickListener { finish() }
    }

    override fun initView() {
        mGoBack=findViewById(R.id.im_fans_msg_chat_back)
        mContent=findViewById(R.id.im_fans_msg_fragment_chat_container)

    }

    override fun onStart() {
        // The fans-message page name is recorded before the base onStart runs, on every start.
        CAUtl.startPage("ClapHouse_FansMessage")
        super.onStart()
    }
}
