/*
 * Handles the result of a vote-earning request from a GetVotesDialog, keyed by its type. The type
 * selects which vote count on the dialog is reported. On success the count is passed to
 * gotMoreVotes and the pending ad or share marker is cleared. Otherwise a failure toast is shown,
 * and in both cases the three entry views are re-enabled and the dialog reloads its data.
 */
package com.zj.rebuild.challenge.votes.popup

import com.ixrazo.baselibrary.utils.LoginUtils
import com.ixrazo.baselibrary.utils.ToastUtils
import com.zj.rebuild.R
import retrofit2.HttpException

internal class GetVoteCallback(
    val type: String,
    val dialog: GetVotesDialog<*>
) : (Boolean, Boolean?, HttpException?) -> Unit {
    override fun invoke(isSuccess: Boolean, isOk: Boolean?, e: HttpException?) {
        // An unrecognised type reports 0 votes.
        val msg = when (type) {
            "free" -> dialog.getVotesNum
            "upload" -> dialog.uploadNum
            "ad" -> dialog.seeNum
            "share" -> dialog.shareNum
            else -> 0
        }
        if (isSuccess && isOk == true) {
            dialog.gotMoreVotes(msg)
            // On success, every "<insChallengeId>elvarix" marker for this challenge is removed
            // from the matching list.
            when (type) {
                "ad" -> {
                    LoginUtils.voteSeeAd =
                        LoginUtils.voteSeeAd.replace("${dialog.data.insChallengeId}elvarix", "")
                }
                "share" -> {
                    LoginUtils.voteShare =
                        LoginUtils.voteShare.replace("${dialog.data.insChallengeId}elvarix", "")
                }
            }
        } else {
            ToastUtils.showAccountToast(dialog.act, dialog.act.resources.getString(R.string.Fail))
        }
        // These are re-enabled whether the request succeeded or failed.
        dialog.flUpload.isEnabled = true
        dialog.flSee.isEnabled = true
        dialog.flShare.isEnabled = true
        dialog.getData()
    }
}
