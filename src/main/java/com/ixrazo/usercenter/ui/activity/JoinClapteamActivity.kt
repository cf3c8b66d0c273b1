/*
 * Lets the user enter a friend's Clapcode to join a team. On start it asks the presenter for the
 * reward amount through teamJoinPre and shows it in the title via onTeamJoinPreResult. The submit
 * button sends the trimmed code through teamJoin. onTeamJoinResult then saves the sent code to
 * LoginUtils and closes the screen. The screen draws its own toolbar, whose left button finishes
 * the activity.
 */
package com.ixrazo.usercenter.ui.activity

import android.view.View
import android.widget.Toast

import com.alibaba.android.arouter.facade.annotation.Route
import com.ixrazo.baselibrary.ui.activity.BaseMvpActivity
import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.StatusBarUtil
import com.ixrazo.usercenter.R
import com.ixrazo.usercenter.injection.component.DaggerJoinClapteamComponent
import com.ixrazo.usercenter.injection.module.JoinClapteamModule
import com.ixrazo.usercenter.presenter.JoinClapteamPresenter
import com.ixrazo.usercenter.presenter.view.JoinClapteamView

import kotlinx.android.synthetic.main.user_activity_user_join_clap_team.*

@Route(path = "/UserCenter/JoinClapteam")
class JoinClapteamActivity : BaseMvpActivity<JoinClapteamPresenter>(), JoinClapteamView,View.OnClickListener
{

    // Holds the code sent by the last teamJoin call; it stays empty until a non-blank submit.
    private var mSubmittedCode: String = ""

    override fun setContent(): Any
    {
        return R.layout.user_activity_user_join_clap_team
    }

    override fun initView()
    {
        StatusBarUtil.setOnlyPadding(this,mJoinClapTeamToolbarLayout)
        mUserClapcodeSubmit.setOnClickListener(this)
        mJoinClapTeamToolbarLeft.setOnClickListener(this)

        // Uses the user id and token currently held in LoginUtils; the reply arrives in
        // onTeamJoinPreResult.
        mPresenter.teamJoinPre(LoginUtils.getUserid(), LoginUtils.getToken())
    }

    // No base toolbar is used; mJoinClapTeamToolbarLayout serves instead.
    override fun hasToolbar(): Boolean
    {
        return false
    }

    override fun injectComponent()
    {
        DaggerJoinClapteamComponent
                .builder()
                .activityComponent(activityComponent)
                .joinClapteamModule(JoinClapteamModule())
                .build()
                .inject(this)

        mPresenter.mView = this
    }

    override fun onClick(v: View)
    {
        when(v.id)
        {
            R.id.mUserClapcodeSubmit ->
            {
                //submit
                //判断代码不为空
                if (mUserClapcode.text.trim().toString() == "")
                {
                    Toast.makeText(this,"Clapcode Error", Toast.LENGTH_SHORT).show()
                    return
                }

                //请求接口
                mSubmittedCode = mUserClapcode.text.trim().toString()
                mPresenter.teamJoin(LoginUtils.getUserid(), LoginUtils.getToken(), mSubmittedCode)

            }

            R.id.mJoinClapTeamToolbarLeft ->
            {
                finish()
            }
        }
    }

    override fun onTeamJoinPreResult(dataCoin: String)
    {
        // dataCoin is inserted as given, so "50" gives "...to get 50 Clapcoins".
        mUserClapcodeTitle.text = "Enter your friend‘s Clapcode to get ${dataCoin} Clapcoins"
    }

    override fun onTeamJoinResult()
    {
        // The code stored is the value that was sent, not the current field text.
        LoginUtils.setRelated_user_code(mSubmittedCode)
        finish()
    }

}
