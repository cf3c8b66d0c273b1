/*
 * Shares content and url through the sharing library, either directly when a concrete platform is
 * given or after the user picks one in a NewSharePop dialog. The dialog reports picks back through
 * selectShareType, which takes the same doShare path. Both routes end in the callback l, which
 * gets the context, platform, content and bundle once the library reports a non-error result.
 * shareDialog is the only state and holds the last dialog built.
 */
package com.zj.provider.common.widget.share

import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import java.lang.ref.WeakReference

class NewShareManager(
    private val content: String,
    private val bundle: Map<String, Any>?,
    private val url: String,
    private val l: ((Context, SharePlatform, String, Map<String, Any>?) -> Unit),
) : OnSelectShareListener {

    private var shareDialog: NewSharePop? = null

    /**
     * The title always comes from GlobalShareConfig.Def.title and the url from the constructor;
     * only the platform, content and extra data change from call to call.
     */
    private fun doShare(c: Context, pl: SharePlatform, content: String, data: Map<String, Any>?) {
        ShareFactory.getShareManager(c)
            .setPlatform(pl.platform)
            .setContent(content)
            .setTitle(GlobalShareConfig.Def.title)
            .setUrl(url)
            .setCallBack(object : CallBack {
                override fun onShareEnd(platform: Int, resultCode: Int) {
                    // An IShare.ERROR result stops here, so l is skipped; any other result code
                    // reaches l.
                    if (resultCode == IShare.ERROR) {
                        return
                    }
                    l(c, pl, content, data)
                }
            }).doShare(c)
    }

    fun close() {
        shareDialog?.dismiss()
    }

    val isShowing: Boolean
        get() = shareDialog?.isShowing ?: false

    fun openShareDialog(
        view: View,
        shareConfig: SharePopConfig,
        platform: SharePlatform = SharePlatform.unkown,
    ) {
        val context = WeakReference(view.context)
        // a concrete platform skips the dialog and shares directly
        if (platform.platform != SharePlatform.unkown.platform && platform.platform != -100) {
            // Matches by pn, and first throws if no SharePlatform value has that pn.
            val target = SharePlatform.values().first { it.pn == platform.pn }
            doShare(context.get() ?: return, target, content, bundle)
        } else {
            // The dialog is built whenever it is not showing; a call while it is showing dismisses it.
            if (shareDialog == null || !shareDialog!!.isShowing) {
                // Building the dialog also shows it, because NewSharePop's init shows its popup.
                shareDialog = NewSharePop(view, shareConfig)
            } else if (shareDialog!!.isShowing) {
                shareDialog!!.dismiss()
            }
            shareDialog?.setOnSelectShareListener(this)
        }
    }

    override fun selectShareType(context: Context, pl: SharePlatform) {
        // NewSharePop reports unkown for any view id it does not map.
        if (pl.platform == SharePlatform.unkown.platform) {
            //取消分享
            shareDialog?.dismiss()
        } else {
            doShare(context, pl, content, bundle)
        }
    }
}
