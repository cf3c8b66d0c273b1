/*
 * Popup that asks the user to help a friend in a special event. onPostValue stores the help bean
 * and the target id from the arguments. onCreate reads them to fill the description and avatar, so
 * the friend's name shows only if onPostValue ran before onCreate. Tapping help opens the special
 * chest web page in portrait through mRewardFragment, which must be set beforehand, and then makes
 * the background transparent. Tapping the background closes the popup.
 */
package com.zj.rebuild.reward.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.ixrazo.baselibrary.common.ElvaRixConstant
import com.ixrazo.baselibrary.route.JumpFieldConstant
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.browse.WebViewLoader
import com.zj.cf.annotations.Constrain
import com.zj.cf.fragments.ConstrainFragment
import com.zj.provider.service.home.treasure.bean.SpecialHelpBean
import com.zj.rebuild.R
import java.net.URL

@Constrain(backMode = 1, id = "SpecialFriendFragment")
class SpecialFriendFragment : ConstrainFragment() {

    private var mInfo : SpecialHelpBean ? = null
    private var mTargetId = 0

    private var mHead      : ImageView? = null
    private var mBtnHelp : TextView ? = null
    private var mDes : TextView ? = null

    private var mBgFrame : FrameLayout ? = null

    /**
     * Host used to open the web page; when it is null, goSpecialChest does nothing.
     */
    var mRewardFragment : RewardFragment ? = null;


    private fun helpFriend() {
        // Skips the request when the fragment has no context.
        context ?: return

        goSpecialChest()
    }

    override fun getView(
            inflater: LayoutInflater,
            container: ViewGroup ?
    ): View {
        return inflater.inflate(R.layout.pop_help_spelcial, container, false)
    }

    fun goSpecialChest(path: String = JumpFieldConstant.SPECIAL_CHEST_URL) {
        // Only the host part of the configured server address is sent as the API host.
        val url = URL(ElvaRixConstant.getServerAddress)
        val rewardFragment = mRewardFragment ?: return

        // Writes the target id into the help data before that data is sent as page options.
        mInfo?.data?.userId = mTargetId
        val build = WebViewLoader.portrait(rewardFragment).url(path).buildInjection("simple", "SpecialChest")
            .apiHost(url.host)
            .options(mInfo?.data)
            .token(LoginUtils.getToken())
            .build()
        build.openService()
    }

    override fun onCreate() {
        super.onCreate()
        mHead = view?.findViewById(R.id.im_special_fried_head)
        mBtnHelp = view?.findViewById(R.id.btn_special_help)
        mDes = view?.findViewById(R.id.special_txt_des)

        mBgFrame = view?.findViewById(R.id.special_help_bg)
        mBgFrame ?.setOnClickListener {
            finish()
        }

        mDes?. apply {
            // Fills the localized template with the friend's nickname, or an empty string when
            // there is none, then appends a second line.
            val res = this@SpecialFriendFragment.context?.resources?.getString(R.string.your_friends_xxx_is_partcipating_in_a_special_event) ?: ""
            val name = mInfo?.data?.helpItem?.nickname?: ""
            val participatingText = String.format(res, name)
            this.text = "${participatingText}\n${this@SpecialFriendFragment.context?.resources?.getString(R.string.He_needs_your_help)}"
        }
        Glide.with(mHead!!)
                .load(mInfo?.data?.helpItem?.avatar?: "")
                .placeholder(R.drawable.default_avatar)
                .circleCrop()
                .into(mHead!!)
        mBtnHelp ?. setOnClickListener {
            helpFriend()

            // Hides the background after helpFriend runs, but the popup stays open.
            val bgFrame = mBgFrame ?: return@setOnClickListener
            bgFrame.setAlpha(0.0f)
        }
    }

    override fun onPostValue(arg: Bundle?) {
        mInfo = arg ?. getSerializable("monopoly_help_info") as? SpecialHelpBean
        mTargetId = arg?.getInt("help_target_id", 0) ?: 0
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
