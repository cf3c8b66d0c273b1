/*
 * Shares the fixed content and url either straight to a given platform or through a popup where
 * the user picks one. Sharing goes through the ShareFactory builder, and the callback l runs only
 * when that share does not end in an error. The manager registers itself as the popup's select
 * listener, so the user's choice returns through selectShareType to doShare. The shareDialog field
 * is the state that close, isShowing, openShareDialog and selectShareType all share.
 */
package com.zj.rebuild.im.widget

import android.content.Context
import android.view.View
import com.ixrazo.baselibrary.common.GlobalShareConfig
import com.ixrazo.baselibrary.utils.ClipboardHelper
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.zj.provider.common.widget.share.OnSelectShareListener
import com.zj.provider.common.widget.share.SharePlatform
import com.zj.provider.common.widget.share.SharePopConfig
import com.zj.rebuild.R
import java.lang.ref.WeakReference

/**
 * The callback l gets the context, platform, text and extras of a share that did not end in an
 * error.
 */
class IMNewShareManager(
    private val content: String,
    private val bundle: Map<String, Any>?,
    internal val url: String,
    private val l: (Context, SharePlatform, String, Map<String, Any?>?) -> Unit
) : OnSelectShareListener {
    private var shareDialog: IMNewSharePop? = null

    private fun doShare(context: Context, sharePlatform: SharePlatform, shareContent: String, extras: Map<String, Any?>?) {
        ShareFactory.getShareManager(context)
            .setPlatform(sharePlatform.platform)
            .setContent(shareContent)
            .setTitle(GlobalShareConfig.Def.title)
            .setUrl(url)
            .setCallBack(object : CallBack {
                override fun onShareEnd(platform: Int, resultCode: Int) {
                    // Any result code other than IShare.ERROR counts as finished and runs l.
                    if (resultCode == IShare.ERROR) {
                        return
                    }
                    l(context, sharePlatform, shareContent, extras)
                }
            }).doShare(context)
    }

    fun close() {
        shareDialog?.dismiss()
    }

    fun isShowing(): Boolean {
        // This returns false if the dialog has never been built.
        return shareDialog?.isShowing()?:false
    }

    /**
     * 打开分享弹框
     */
    fun openShareDialog(view: View, shareConfig:SharePopConfig, platform: SharePlatform = SharePlatform.unkown) {
        // Only the direct-share branch reads the context through this weak reference. The popup
        // lambda reads view.context itself.
        val vContext = WeakReference<Context>(view.context)

        // A platform that is neither -100 nor unkown skips the popup and shares at once.
        if(platform.platform != -100 && platform.platform != SharePlatform.unkown.platform){
            // The call first throws NoSuchElementException if no SharePlatform value has a
            // matching pn.
            val actPlatform = SharePlatform.values().first { it.pn == platform.pn }
            vContext.get()?.let { doShare(it, actPlatform, content, bundle) }
        }else{
            // The dialog is built again unless it is showing. A call while it is showing only
            // dismisses it.
            if (shareDialog == null || shareDialog?.isShowing() != true) {
                // The popup lambda puts the formatted share text, with the url inserted, on the
                // clipboard and then shows a confirmation prompt.
                shareDialog = IMNewSharePop(view, shareConfig) {
                    //展示弹窗，链接已复制到剪切板
                    val cliper = ClipboardHelper.getInstance(view.context)
                    val text = view.context.getString(R.string.claphouse_dialog_share_text)
                    val copyContent = String.format(text, url)
                    cliper.copyText("ElvaRix", copyContent)

                    BasePromptPop(view).apply {
                        show(
                            view.context.getString(R.string.im_prompt),
                            view.context.getString(R.string.share_claphouse_copy_tips),
                            view.context.getString(R.string.yes),
                            {}
                        )
                    }
                }
            } else {
                if (shareDialog?.isShowing()!!) {
                    shareDialog?.dismiss()
                }
            }

            // The listener is set on each call, even when the call only dismissed the dialog.
            shareDialog?.setOnSelectShareListener(this)
        }
    }

    override fun selectShareType(context:Context, pl: SharePlatform) {
        // Picking unkown closes the popup instead of starting a share.
        if(pl.platform == SharePlatform.unkown.platform)  shareDialog?.dismiss()
        else {
            this.doShare(context, pl, content, bundle);
        }
    }

}
