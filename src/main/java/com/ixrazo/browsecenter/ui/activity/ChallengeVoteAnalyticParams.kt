/*
 * Supplies VoteLayout analytics from one clip entity, with the fixed label "detail" plus its group
 * name and user open id.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.zj.provider.common.widget.customview.VoteLayout

internal class ChallengeVoteAnalyticParams(private val entity: DailyClipsBeanEntity) : VoteLayout.AnalyticParamsIn {

    override fun getAnalytics(): Triple<String, String?, String?> {
        // The group name is null whenever the entity has no group.
        return Triple("detail", entity.group?.groupName, entity.userOpenId)
    }
}
