/*
 * Opens the exchange channel with the login ad page and the vote-times-ended tip when a piggy bank
 * claim returns no reward.
 */
package com.zj.rebuild.common.controllers

import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.rebuild.R
import com.zj.rebuild.common.utl.JumpRouter

internal class RewardJumpAction(val controller: PiggyBankVideoController) : () -> Unit {
	override fun invoke() {
		JumpRouter.jumpExchangeChannel(
				controller.context, LoginUtils.getAdPage(),
				controller.context.getString(R.string.vote_times_end_tips),
				controller
		)
	}
}
