package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.zj.provider.service.challenge.proctol.VotesDataIn

class ChallengeVotesDataInfo(private val entity: DailyClipsBeanEntity) : VotesDataIn {

    override fun getDownloadUrl() = entity.downloadVideoUrl

    override fun getInsChallengeId() = entity.challengeId

    /**
     * The group getters return null when the entity has no group.
     */
    override fun getInsGroupIconUrl() = entity.group?.groupIcon

    override fun getInsGroupId() = entity.group?.videoGroupInfoId

    override fun getInsGroupName() = entity.group?.groupName

    override fun getPicUrl(): String = entity.imgPreviewRemoteStorageUrl

    /**
     * Prefers sourceId and falls back to entity.id when sourceId is null or empty.
     */
    override fun getUniqueId(): String {
        val sourceId = entity.sourceId
        return if (sourceId.isNullOrEmpty()) {
            entity.id
        } else {
            sourceId
        }
    }
}
