/*
 * Reacts to the share platform picked from a get-votes dialog. For shareDownload it starts
 * dialog.download, and for shareFav it toggles the favourite state, while other platforms do
 * nothing here. Every platform then appends this challenge's marker to LoginUtils.voteShare and
 * records statistics. GetVoteCallback removes that marker after a successful "share" reward.
 */
package com.zj.rebuild.challenge.votes.popup

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.ixrazo.baselibrary.ext.applicationStorageAuthority
import com.ixrazo.baselibrary.utils.LoginUtils
import com.zj.provider.common.widget.share.SharePlatform

internal class GetVotesSharePlatformCallback(
    private val view: View,
    private val dialog: GetVotesDialog<*>,
    private val sourceId: String,
    private val picUrl: String,
    private val downloadUrl: String?,
) : (Context, SharePlatform, String, Map<*, *>?) -> Unit {
    override fun invoke(context: Context, pf: SharePlatform, value: String, map: Map<*, *>?) {
        when (pf) {
            SharePlatform.shareDownload -> {
                val activity = view.context as? FragmentActivity
                if (activity != null) {
                    activity.applicationStorageAuthority {
                        dialog.download(view.context, sourceId, picUrl, downloadUrl.orEmpty())
                    }
                } else {
                    try {
                        dialog.download(view.context, sourceId, picUrl, downloadUrl.orEmpty())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            SharePlatform.shareFav -> dialog.onFav(
                dialog.act,
                dialog.data.getIsFav()
            )
            else -> {}
        }
        // Appended for every platform, so repeated shares leave duplicate markers. The replace in
        // GetVoteCallback removes all of them at once.
        LoginUtils.voteShare = "${LoginUtils.voteShare}${dialog.data.insChallengeId}elvarix"
        dialog.inviteAndShareStatistics(pf)
    }
}
