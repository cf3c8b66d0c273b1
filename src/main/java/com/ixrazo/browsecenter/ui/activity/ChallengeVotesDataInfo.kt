/*
 * Adapts a DailyClipsBeanEntity to VotesDataIn by reading each value from the entity on every
 * access, so later changes to the entity show through.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.zj.provider.proctol.VotesDataIn

class ChallengeVotesDataInfo(private val entity: DailyClipsBeanEntity) : VotesDataIn {

    override val downloadUrl: String? get() = entity.downloadVideoUrl

    override val insChallengeId get() = entity.challengeId

    override val insGroupIconUrl get() = entity.group?.groupIcon

    override val insGroupId get() = entity.group?.videoGroupInfoId

    override val insGroupName get() = entity.group?.groupName

    override val picUrl: String? get() = entity.imgPreviewRemoteStorageUrl

    /**
     * This is always an empty string and is never taken from the entity.
     */
    override val videoPullFrom get() = ""

    override fun getIsFav() = entity.isFavorite

    /**
     * Uses sourceId when it has content and otherwise falls back to entity.id, so a null sourceId
     * yields the id.
     */
    override val uniqueId: String get() {
        val sourceId = entity.sourceId
        return if (sourceId.isNullOrEmpty()) {
            entity.id
        } else {
            sourceId
        }
    }
}
