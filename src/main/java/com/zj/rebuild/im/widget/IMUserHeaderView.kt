/*
 * Header bar showing a user's circular avatar, nickname and fan count, with a follow button that
 * reports taps through OnUserHeaderViewAction. The init block inflates the layout, binds the child
 * views and starts the view offset 44dp down and transparent. setViewVisibility then slides it in
 * or out. isUsedShowAnimate records whether the slide-in has run, and that decides whether hiding
 * animates. showUserInfo stores the user that the follow click reads.
 */
package com.zj.rebuild.im.widget

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.ixrazo.baselibrary.utils.DoubleClickUtils
import com.ixrazo.baselibrary.utils.SizeUtils
import com.zj.provider.service.personal.beans.PersonalInfoBean
import com.zj.rebuild.R

class IMUserHeaderView @JvmOverloads constructor(
	context: Context,
	attr: AttributeSet? = null,
	def: Int = 0
) : ConstraintLayout(context, attr, def) {
	private val mIvHeader: ImageView
	private val mTvUserName: AppCompatTextView
	private val mTvNumber: TextView
	private val mIvFollow: ImageView

	private val translationHeight: Int
	var isUsedShowAnimate = false
	var mUser: PersonalInfoBean? = null

	private fun goneAnimate() {
		// Slides down by translationHeight while fading out. GONE is applied only when the 400 ms
		// animation ends, so the view keeps its layout space during it.
		animate().translationY(this.translationHeight.toFloat())
			.setDuration(400)
			.alpha(0f)
			.setListener(object : Animator.AnimatorListener {
				override fun onAnimationStart(animation: Animator?) {

				}

				override fun onAnimationEnd(animation: Animator?) {
					visibility = View.GONE
				}

				override fun onAnimationCancel(animation: Animator?) {

				}

				override fun onAnimationRepeat(animation: Animator?) {

				}

			})
			.start()
	}

	interface OnUserHeaderViewAction {
		fun onFollowStatus(followStatus: Int, userId: Int)
	}

	var onUserHeaderViewAction: OnUserHeaderViewAction? = null

	private fun initEvent() {
		mIvFollow.setOnClickListener {
			// Drops the tap when DoubleClickUtils.isCanDoubleClick is false.
			if (!DoubleClickUtils.isCanDoubleClick) {
				return@setOnClickListener
			}
			mUser?.let {
				// Nothing fires until showUserInfo has set mUser, and the status passed is always
				// 1.
				onUserHeaderViewAction?.onFollowStatus(1, it.userid)
			}
		}
	}

	fun setViewVisibility(visibility: Int, isShowAnimate: Boolean) {
		when (visibility) {
			View.VISIBLE -> {
				this.visibility = visibility
				mIvFollow.isEnabled = true
				// The show animation runs only once; after that, VISIBLE puts the header back in
				// place at once.
				if (!isUsedShowAnimate) {
					isUsedShowAnimate = true
					animate()
						.setDuration(400)
						.translationY(0f)
						.alpha(1f)
				} else {
					// Clearing the persistent listener before cancelling keeps a running
					// goneAnimate from setting GONE after the view was shown again.
					animate().setListener(null).cancel()
					translationY = 0f
					alpha = 1f
				}
			}
			View.GONE -> {
				if (isShowAnimate) {
					if (isUsedShowAnimate) {
						// Disabled so the follow button can't be tapped while the header slides
						// away.
						mIvFollow.isEnabled = false
						goneAnimate()
					} else {
						// Before the slide-in has ever run, hiding happens at once, without
						// animation.
						this.visibility = visibility
					}
				} else {
					this.visibility = visibility
				}
			}
			else -> {
				this.visibility = visibility
			}
		}
	}

	init {
		inflate(context, R.layout.im_view_user_header, this)

		translationHeight = SizeUtils.dp2px(context, 44f)

		mIvHeader = findViewById(R.id.im_user_header_iv_header)

		mTvUserName = findViewById(R.id.im_user_header_tv_name)
		mTvNumber = findViewById(R.id.im_user_header_tv_fans)
		mIvFollow = findViewById(R.id.im_user_header_iv_follow)
		initEvent()

		// Sets the hidden offset and transparency so the first VISIBLE call has something to
		// animate back from.
		animate()
			.translationY(this.translationHeight.toFloat())
			.alpha(0f)
			.setDuration(100)
	}

	@SuppressLint("SetTextI18n")
	fun showUserInfo(userInfo: PersonalInfoBean) {
		mUser = userInfo
		Glide.with(context)
			.load(userInfo.headpic)
			.placeholder(R.drawable.default_avatar)
			.error(R.drawable.default_avatar)
			.apply(RequestOptions.bitmapTransform(CircleCrop()))
			.into(mIvHeader)
		mTvUserName.text = userInfo.nickname
		var number = ""
		number += userInfo.fansNum
		// Counts of 1000 or more are shortened, so 1500 becomes "1.5k". Smaller counts keep the
		// raw value, so 999 shows "999 fans".
		userInfo.fansNum?.toInt()?.let {
			if (it >= 1000) {
				number = String.format("%.1fk", (it / 1000f))
			}
		}
		mTvNumber.text = "$number fans"
	}
}
