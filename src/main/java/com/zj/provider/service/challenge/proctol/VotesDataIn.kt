/*
 * Declares read-only accessors for a picture, a download link, challenge and group details, and a
 * unique id.
 */
package com.zj.provider.service.challenge.proctol

interface VotesDataIn{
    fun getPicUrl():String?

    fun getDownloadUrl():String?

    fun getInsChallengeId():Int

    fun getInsGroupId():String?

    fun getInsGroupName():String?

    fun getInsGroupIconUrl():String?

    fun getUniqueId():String?



}
