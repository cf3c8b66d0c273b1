/*
 * Reports new-user-guide analytics events to Umeng through MobclickAgent, using the application
 * context. A single flag set by init gates every event except the video-play click, so init(true)
 * must be called before the guided flow for those events to be sent; until then, or after
 * init(false), they are silently dropped.
 */
package com.ixrazo.bountyboardcenter.utils

import com.ixrazo.baselibrary.common.BaseApplication
import com.ixrazo.baselibrary.common.UMBehaviorCollection
import com.umeng.analytics.MobclickAgent

object CCVideoGuideBuryingPoint {
	/**
	 * This flag is shared by all callers because the object is a singleton, and it starts as
	 * false.
	 */
	private var isNoviceGuide: Boolean = false

	fun init(isNoviceGuide: Boolean) {
		this.isNoviceGuide = isNoviceGuide
	}

	/**
	 * 点击提现
	 */
	fun clickNewUserGuideTicket() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.CLICK_NEW_USER_GUIDE_TICKET)
		}
	}

	/**
	 * 提现成功
	 */
	fun withdrawSuccessFromNewUserGuide() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.WITHDRAW_SUCCESS_FROM_NEW_USER_GUIDE)
		}
	}

	/**
	 * 回到首页
	 */
	fun returnHomePageFromNewUserGuide() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.RETURN_HOMEPAGE_FROM_NEW_USER_GUIDE)
		}
	}

	/**
	 * 返回提现
	 */
	fun backFromNewUserGuideCashOut() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.BACK_FROM_NEW_USER_GUIDE_CASH_OUT)
		}
	}

	/**
	 * 视频播放中点击播放
	 */
	fun clickNewUserGuideVideoPlay() {
		// Unlike the other methods, this one is not gated by isNoviceGuide and always sends its
		// event.
		MobclickAgent.onEvent(
			BaseApplication.context,
			UMBehaviorCollection.BuryingPoint_V155.CLICK_NEW_USER_GUIDE_VIDEO_PLAY
		)
	}

	/**
	 * 绑定paypal
	 */
	fun bindingPayPalSuccessFromNewUserGuide() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.BINDING_PAYPAL_SUCCESS_FROM_NEW_USER_GUIDE)
		}
	}

	/**
	 * 提现绑定paypal
	 */
	fun clickBingdingPayPalFromNewUserGuide() {
		if (isNoviceGuide) {
			MobclickAgent.onEvent(
				BaseApplication.context,
				UMBehaviorCollection.BuryingPoint_V155.CLICK_BINGDING_PAYPAL_FROM_NEW_USER_GUIDE)
		}
	}
}
