/*
 * Shows the signed-in user's nickname and avatar, plus an optional label from an AuthResultInfo
 * passed in the intent, and offers two invite paths: creators and fans. initView stores the header
 * view and reads the intent extra, while initData fills the name and avatar, so the avatar loads
 * only if initView has run first. Each tap and each page start is logged through CAUtl.
 */
package com.zj.rebuild.auth.activity

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrazo.baselibrary.ext.loadUrl
import com.ixrazo.baselibrary.ext.router.startAct
import com.ixrazo.baselibrary.ext.router.StartActivityUtils
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.analytic.CAUtl
import com.zj.provider.base.RBaseActivity
import com.zj.provider.service.wallet.beans.AuthResultInfo
import com.zj.rebuild.R

class InviteFriendsActivity : RBaseActivity() {

    /**
     * Set in initView; until then it is null, and initData skips the avatar load without error.
     */
    private var mHeader: ImageView? = null

    private var mAuthInfo: AuthResultInfo? = null

    override fun getContentId(): Int {
        return R.layout.wallet_auth_invite_friend_lay
    }

    override fun initData() {
        findViewById<TextView>(R.id.auth_invite_name).text = LoginUtils.getNickname()
        // An empty head-picture value falls back to the bundled default path.
        mHeader?.loadUrl(
            if (LoginUtils.getHeadpic().isEmpty()) "headpic/default.png" else LoginUtils.getHeadpic()
        )
    }

    override fun initView() {
        mHeader = findViewById(R.id.auth_invite_header)
        // The safe cast gives null when the extra is missing or of another type, which leaves tips
        // empty and hides the description.
        mAuthInfo = intent.getSerializableExtra("key_auth_info") as? AuthResultInfo
        findViewById<View>(R.id.invite_creator_item).setOnClickListener {
            CAUtl.clickButton("InviteCreators")
            StartActivityUtils.internalStartActivity(
                this@InviteFriendsActivity,
                InviteFriendsListActivity::class.java
            )
        }
        findViewById<View>(R.id.invite_fans_item).setOnClickListener {
            CAUtl.clickButton("InviteFans")
            // Opens the level screen by class name with key_start_page set to 1.
            startAct(
                this@InviteFriendsActivity,
                "com.zj.rebuild.user_level.ui.UserLevelActivity",
                "key_start_page" to 1
            )
        }
        findViewById<View>(R.id.wallet_invite_back).setOnClickListener { finish() }

        // A null info, a null label or an empty label all hide the description view.
        val tips = mAuthInfo?.label ?: ""
        if (tips.isNotEmpty()) {
            findViewById<TextView>(R.id.auth_invite_des).text = tips
        } else {
            findViewById<TextView>(R.id.auth_invite_des).visibility = View.GONE
        }

        findViewById<TextView>(R.id.invite_top1).setTypeface(
            Typeface.SANS_SERIF,
            Typeface.BOLD_ITALIC
        )
        findViewById<TextView>(R.id.invite_top2).setTypeface(
            Typeface.SANS_SERIF,
            Typeface.BOLD_ITALIC
        )
    }

    override fun onStart() {
        // The page event is logged before the base class's onStart runs.
        CAUtl.startPage("Me_CreatorPage")
        super.onStart()
    }
}
