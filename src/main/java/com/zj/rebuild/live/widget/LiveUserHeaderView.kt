/*
 * Shows a header with avatar, name, a counter and a follow button, either for the logged-in user
 * from LoginUtils or for another user loaded through PersonalApi. showLiveUserByUser stores the
 * uid, and once the profile arrives it fills the views and the follow flag that the follow click
 * handler later reads. Follow changes and loaded profiles are reported to an optional
 * OnUserHeaderViewAction.
 */
package com.zj.rebuild.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.service.personal.PersonalApi
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R
import com.zj.views.DrawableTextView

class LiveUserHeaderView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : FrameLayout(context, attr, def) {

    init {
        inflate(context, R.layout.view_live_user_header, this)
    }

    private val mIvHeader: ImageView = findViewById(R.id.live_user_header_iv_header)
    private val mTvUserName: AppCompatTextView = findViewById(R.id.live_user_header_tv_name)
    private val mTvNumber: DrawableTextView = findViewById(R.id.live_user_header_tv_number)
    private val mDtvFollow: DrawableTextView = findViewById(R.id.live_user_header_dtv_follow)

    /**
     * Placed after the lookups so the listeners attach to assigned views; the lambdas read
     * mIsFollow and mUid only when clicked, after every initializer has run.
     */
    init {
        initEvent()
    }

    var mUser: PersonalInfoBean? = null

    var onUserHeaderViewAction: OnUserHeaderViewAction? = null
    private var mIsFollow = false
    private var mUid: Int = 0

    private fun initEvent() {
        mIvHeader.setOnClickListener {
            onUserHeaderViewAction?.onClickHeaderView()
        }

        // Acts only while not following, sending 1 for mUid; the flag, icon and listener change
        // only on a reported success, so a failed call leaves the button as it was.
        mDtvFollow.setOnClickListener {
            if (!mIsFollow) {
                PersonalApi.setUserRelationshipFollow(
                    mUid,
                    1
                ) { success ->
                    if (success) {
                        mIsFollow = true
                        showFollowStatus(mIsFollow)
                        onUserHeaderViewAction?.onFollowStatus(
                            1,
                            mUid
                        )
                    }
                }
            }
        }
    }

    /**
     * Swaps background and drawable together: followed gets the white background with a tick,
     * otherwise yellow with the follow icon.
     */
    internal fun showFollowStatus(isFollow: Boolean) {
        mDtvFollow.background = ResourcesCompat.getDrawable(
            resources,
            if (isFollow) R.drawable.live_white_round_bg else R.drawable.live_yellow_round_bg,
            null
        )
        mDtvFollow.setReplaceDrawable(
            ResourcesCompat.getDrawable(
                resources,
                if (isFollow) R.drawable.ic_live_white_tick else R.drawable.ic_live_follow,
                null
            )
        )
    }

    /**
     * A null argument shows "0", the same as the default.
     */
    fun updateSparkNum(num: Int? = 0) {
        mTvNumber.text = (num ?: 0).toString()
    }

    fun getSparkNum() = mTvNumber.text.toString()

    /**
     * Ignored unless userId equals the uid from showLiveUserByUser; for example, with mUid 42,
     * setFollowStatus(42) shows followed and setFollowStatus(7) does nothing.
     */
    fun setFollowStatus(userId: Int) {
        if (mUid == userId) {
            mIsFollow = true
            showFollowStatus(true)
        }
    }

    /**
     * Fills from the logged-in user's LoginUtils values without any request; the follow button is
     * left untouched.
     */
    fun showLiveUserByLiveUser() {
        Glide.with(context)
            .load(LoginUtils.headpic)
            .placeholder(R.drawable.default_avatar)
            .error(R.drawable.default_avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(mIvHeader)

        mTvNumber.text = "0"
        mTvUserName.text = LoginUtils.nickname
    }

    fun showLiveUserByUser(uid: Int) {
        mUid = uid
        // The counter is hidden right away, before this request returns; on failure or null data
        // the other views keep their previous contents.
        PersonalApi.getPersonalInfo(uid) { success, data, _ ->
            if (success && data != null) {
                mDtvFollow.visibility = View.VISIBLE
                mUser = data
                Glide.with(context)
                    .load(data.headpic)
                    .placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .apply(RequestOptions.bitmapTransform(CircleCrop()))
                    .into(mIvHeader)

                mTvUserName.text = data.nickname

                // Only a followStatus of 1 counts as followed; any other value shows the follow
                // button.
                mIsFollow = data.followStatus == 1
                showFollowStatus(mIsFollow)

                onUserHeaderViewAction?.onUserInfoUpdated(data)
            }
        }

        mTvNumber.visibility = View.GONE
    }

    interface OnUserHeaderViewAction {
        fun onClickHeaderView()

        fun onFollowStatus(followStatus: Int, userId: Int)

        fun onUserInfoUpdated(user: PersonalInfoBean)
    }
}
