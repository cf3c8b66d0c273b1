/*
 * Handles a tap on a sign-in item. It logs a click event, then passes the sign layout and a
 * mutable copy of the fragment's sign list to the sign dialog helper.
 */
package com.zj.rebuild.reward.fragment

import com.ixrazo.baselibrary.data.protocol.RewardSignInfo
import com.ixrazo.baselibrary.utils.SensorUtils
import com.zj.rebuild.reward.util.SignDialogUtil

class SignItemClickAction(val fragment : RewardFragment) : ((RewardSignInfo) -> Unit) {
    override fun invoke(it: RewardSignInfo) {
        SensorUtils.addElementClickEvent("click_7_days_sign_in", "pagePathName" to "reward", "elementContent" to "")
        val mRewardSignLay = fragment.mRewardSignLay
        val l = fragment.mRewardListBean?.signInfo?.toMutableList()
        SignDialogUtil.performSign(mRewardSignLay, l)
    }
}
