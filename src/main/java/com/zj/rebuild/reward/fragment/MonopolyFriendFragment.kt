/*
 * Shows a full-screen popup asking the user to help a friend. onPostValue supplies the friend's
 * info and target id, and onCreate then fills in the text and avatar and wires the clicks. The
 * help button sends TreasureBoxRewardApi.help for the target id. Success shows a toast and closes
 * the fragment, while failure shows MonopolyHelpResult, whose callback closes it.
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
import com.ixrazo.baselibrary.utils.SensorUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.ixrazo.baselibrary.widgets.ViewLoading
import com.zj.cf.annotations.Constrain
import com.zj.cf.fragments.ConstrainFragment
import com.zj.provider.service.home.treasure.TreasureBoxRewardApi
import com.zj.provider.service.home.treasure.bean.MonopolyHelpBean
import com.zj.rebuild.R
import com.zj.rebuild.youtube.pop.MonopolyHelpResult

@Constrain(backMode = 1, id = "MonopolyFriendFragment")
class MonopolyFriendFragment : ConstrainFragment() {

    private var mHead: ImageView? = null
    private var mBtnHelp: TextView? = null
    private var mDes: TextView? = null

    /**
     * Friend's info from onPostValue; while null, the nickname and avatar URL fall back to empty
     * strings.
     */
    private var mInfo: MonopolyHelpBean? = null
    /**
     * Id sent with the help request; it stays 0 when the bundle lacks "help_target_id".
     */
    private var mTargetId = 0

    private var mBgFrame: FrameLayout? = null

    override fun getView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.pop_help_firend, container, false)
    }

    /**
     * mInfo is read only here, so the text and avatar show whatever onPostValue stored before this
     * runs; later posts don't redraw them.
     */
    override fun onCreate() {
        super.onCreate()
        val v = getView()
        mHead = v?.findViewById<ImageView?>(R.id.im_fried_head)
        mBtnHelp = v?.findViewById<TextView?>(R.id.btn_help)
        mDes = v?.findViewById<TextView?>(R.id.txt_des)
        mBgFrame = v?.findViewById<FrameLayout?>(R.id.monopoly_help_bg)
        // Tapping the background closes the popup without sending a help request.
        mBgFrame?.setOnClickListener {
            finish()
        }

        mDes?.apply {
            val resource =
                this@MonopolyFriendFragment.context?.resources?.getString(R.string.your_friends_xxx_is_partcipating_in_a_special_event)
                    ?: ""
            val nickname = mInfo?.nickname ?: ""
            // The nickname fills the resource's format argument; with no context, both the
            // resource and the result are empty strings.
            val participatingText = String.format(resource, nickname)
            this.text =
                "$participatingText\n${this@MonopolyFriendFragment.context?.resources?.getString(R.string.He_needs_your_help)}"
        }

        // The !! makes this throw if the layout has no im_fried_head view; a missing headPic is
        // passed as an empty string.
        Glide.with(mHead!!).load(mInfo?.headPic ?: "").placeholder(R.drawable.default_avatar).circleCrop()
            .into(mHead!!)
        mBtnHelp?.apply {
            setOnClickListener {
                SensorUtils.addElementClickEvent("lucky_roll_invite_pop_help")
                helpFriend()
                mBgFrame?.alpha = 0f
            }
        }

    }

    /**
     * Shows a loading indicator, sends the help request for mTargetId and handles the outcome in
     * the callback; it does nothing when there is no context.
     */
    private fun helpFriend() {
        if (context == null) return
        ViewLoading.show(context)
        TreasureBoxRewardApi.help(mTargetId) { b, it, err ->
            if (b) {
                // The success path runs only while a context is available; it then shows a toast,
                // logs the success event and closes.
                context?.let {
                    ToastUtils.showAccountToast(it, resources.getString(R.string.Success))
                    SensorUtils.addElementClickEvent("lucky_roll_invite_pop_help_succ")
                    finish()
                }
            } else {
                // On failure, MonopolyHelpResult gets the avatar view as its first argument, and
                // the fragment closes only from its callback, after the failure event is logged.
                mHead?.let {
                    val headPic = mInfo?.headPic ?: ""
                    MonopolyHelpResult.show(
                        it,
                        headPic,
                        resources.getString(R.string.sorry_you_failed_to_help_your_friends),
                        false
                    ) {
                        SensorUtils.addElementClickEvent("lucky_roll_invite_pop_help_fail")
                        finish()
                    }
                }
            }
            // Runs after either branch, so the loading indicator is also cleared when the success
            // path has already called finish().
            ViewLoading.dismiss(context)
        }

    }

    override fun onPostValue(values: Bundle?) {
        // The safe cast leaves mInfo null when the key is missing or holds another type.
        mInfo = values?.getSerializable("monopoly_help_info") as? MonopolyHelpBean
        mTargetId = values?.getInt("help_target_id", 0) ?: 0

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
