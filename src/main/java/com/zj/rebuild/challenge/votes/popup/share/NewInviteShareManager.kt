/*
 * Opens the invite popup and runs the real share for the platform picked there. openShareDialog
 * gives InviteSharePop a callback that calls doShare with the stored content and bundle. doShare
 * configures a ShareFactory share manager with the platform, content, default title and url, then
 * starts the share. The listener l is told only when the share does not end in an error.
 */
package com.zj.rebuild.challenge.votes.popup.share

import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.zj.provider.common.widget.share.SharePlatform

class NewInviteShareManager(
    private val context: Context,
    private val view: View,
    private val content: String,
    private val bundle: Map<String, Any>?,
    private val platform: SharePlatform? = null,
    private val url: String,
    private val l: ((Context, SharePlatform, String, Map<String, Any>?) -> Unit)
) {

    private fun doShare(ctx: Context, sharePlatform: SharePlatform, shareContent: String, shareBundle: Map<String, Any>?) {
        ShareFactory.getShareManager(ctx)
            .setPlatform(sharePlatform.platform)
            .setContent(shareContent)
            .setTitle(GlobalShareConfig.Def.title)
            .setUrl(url)
            .setCallBack(object : CallBack {
                override fun onShareEnd(platform: Int, resultCode: Int) {
                    // An error ends silently, while every other result code reaches l with the
                    // same platform, content and bundle that started the share.
                    if (resultCode == IShare.ERROR) {
                        return
                    }

                    l(ctx, sharePlatform, shareContent, shareBundle)
                }
            })
            .doShare(ctx)
    }

    /**
     * With the defaults, the popup shows "#" as the title and "0" as the prize.
     */
    fun openShareDialog( mChallengePrizePool: Long =0 , mChallengeName:String= "" ) {
        InviteSharePop.show(context,view,  mChallengePrizePool, mChallengeName) { ctex, platform ->
            doShare(ctex, platform, content, bundle)
        }
    }
}
