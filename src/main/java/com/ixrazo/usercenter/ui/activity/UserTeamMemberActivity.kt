/*
 * Hosts a team-member screen: initView pads the toolbar below the status bar and places a
 * UserTeamMemberComFragment in the content container, while the activity itself handles only the
 * invite and back buttons. Tapping invite logs an analytics event and opens a bottom popup whose
 * four entries each call clickShare with a fixed platform number. clickShare first asks the Share
 * singleton for share info. Only when that info arrives non-null does it build and launch a share
 * through ShareFactory, using recruiter content, title and link from GlobalShareConfig, and it
 * reports the outcome back to Share when the share ends.
 */
package com.ixrazo.usercenter.ui.activity

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.ixrazo.baselibrary.ui.activity.BaseActivity
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.ui.fragment.UserTeamMemberComFragment
import com.umeng.analytics.MobclickAgent

@Route(path = "/UserCenter/TeamMember")
class UserTeamMemberActivity : BaseActivity(), View.OnClickListener {

    override fun setContent(): Any {
        return R.layout.user_activity_com_team_memenber
    }


    override fun initView() {
        val mToolbarHeadLayout = findViewById<View>(R.id.mToolbarHeadLayout)
        StatusBarUtil.setOnlyPadding(this, mToolbarHeadLayout)
        // The early return stops a second copy from being added when the fragment manager has
        // already restored the fragment into this container after the activity was recreated, for
        // example on rotation.
        if (supportFragmentManager.findFragmentById(R.id.content) != null) return
        val fragment = UserTeamMemberComFragment()
        //使用fragment动态加载布局
        val ft = supportFragmentManager.beginTransaction()
        ft.add(R.id.content, fragment)
        ft.commit()
    }

    /**
     * Both buttons route to this activity's onClick, which dispatches on the view id.
     */
    override fun setListener() {
        findViewById<RelativeLayout>(R.id.mTeamMemberAdd).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.mTeamMemberHeadBack).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.mTeamMemberAdd -> {
                // The event is logged before the popup opens, so every tap on invite is counted
                // even when no share follows.
                MobclickAgent.onEvent(
                    BaseApplication.context, UMBehaviorCollection.TeammemberPageClicks.EVENT_NAME,
                    UMBehaviorCollection.TeammemberPageClicks.TEAMMEMBERPAGECLICKS_INVITE
                );
                setShare()
            }
            R.id.mTeamMemberHeadBack -> {
                finish()
            }
        }
    }

    fun setShare() {
        val view = LayoutInflater.from(this).inflate(R.layout.user_pop_window, null)
        // The popup fills the screen width and wraps its height. The final true makes it
        // focusable, which, together with the background drawable set next, lets a tap outside
        // close it.
        val popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        //设置点击外部消失
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        // The popup is anchored to the content container with Gravity.BOTTOM and zero offsets, so
        // it sits along the bottom of the window. The click listeners below are attached after it
        // is shown, to the same inflated view it displays.
        popupWindow.showAtLocation(findViewById<FrameLayout>(R.id.content), Gravity.BOTTOM, 0, 0)
        popupWindow.setOnDismissListener {
            popupWindow.dismiss()
        }
        // The entries map to fixed platform numbers: facebook 0, messager 1, messages 3 and more
        // -1. Each number goes both to Share.doShare and to setPlatform on the share manager.
        popupWindow.contentView.findViewById<LinearLayout>(R.id.share_pop_facebook)
            .setOnClickListener {
                clickShare(0)
            }
        popupWindow.contentView.findViewById<LinearLayout>(R.id.share_pop_messager)
            .setOnClickListener {
                clickShare(1)
            }
        popupWindow.contentView.findViewById<LinearLayout>(R.id.share_pop_messages)
            .setOnClickListener {
                clickShare(3)
            }
        popupWindow.contentView.findViewById<LinearLayout>(R.id.share_pop_more)
            .setOnClickListener {
                clickShare(-1)
            }
    }

    /**
     * recruit 分享
     */
    private fun clickShare(platform: Int) {
        // Share.doShare receives the chosen platform along with the fixed arguments -1 and 6. The
        // actual share is launched only inside the callback, so nothing is shared if the callback
        // delivers null.
        Share.getInstance()
            .doShare(
                -1,
                6,
                platform,
                object : OnShareInfoCallBack {
                    override fun onCallBack(share: ShareBean?) {
                        if (share != null) {
                            // The manager is created for this activity, and the platform picked in
                            // the popup selects the share target.
                            ShareFactory.getShareManager(this@UserTeamMemberActivity)
                                .setPlatform(platform)
                                .setContent(
                                    GlobalShareConfig.Recruiter.getScanCodeShare(GlobalShareConfig.Recruiter.getPatterns())
                                )
                                .setTitle(GlobalShareConfig.Recruiter.title)
                                .setUrl(GlobalShareConfig.Recruiter.getLink(0))
                                .setCallBack(object : CallBack {
                                    override fun onShareEnd(platform: Int, resultCode: Int) {
                                        // A RESULT_OK result is reported as 1 and any other code
                                        // as 2; the counter is bumped only when the share id is
                                        // non-zero.
                                        Share.getInstance().report(share.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
                                        if (share.shareid != 0) {
                                            Share.getInstance().incShareContentCounter()
                                        }
                                    }
                                })
                                .doShare(this@UserTeamMemberActivity)
                        }
                    }
                })
    }
}
