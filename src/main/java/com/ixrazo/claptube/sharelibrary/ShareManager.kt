package com.ixrazo.claptube.sharelibrary

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import com.ixrazo.claptube.sharelibrary.ui.ShareActivity
import com.ixrazo.claptube.sharelibrary.ui.ShareActivityManager

/**
 * The one [IShare] of the app. The share targets are other apps, so a share ends in the system's
 * share sheet (ACTION_SEND, text/plain), started from [ShareActivity] to hear its result; each
 * share takes the settings made before it, and the next one starts from none.
 */
class ShareManager private constructor(private var appContext: Context) : IShare {

    private class Request(
        val platform: Int, val title: String, val text: String, val callBack: CallBack?
    )

    private var platform = 0
    private var title: String? = null
    private var content: String? = null
    private var url: String? = null
    private var callBack: CallBack? = null
    private var intercept: Intercept? = null
    private var pending: Request? = null

    override fun init(context: Context) {
        appContext = context.applicationContext
    }

    override fun setPlatform(platform: Int): IShare = apply { this.platform = platform }

    override fun setTitle(title: String?): IShare = apply { this.title = title }

    override fun setContent(content: String?): IShare = apply { this.content = content }

    override fun setUrl(url: String?): IShare = apply { this.url = url }

    override fun setCallBack(callBack: CallBack?): IShare = apply { this.callBack = callBack }

    override fun setIntercept(intercept: Intercept?): IShare = apply { this.intercept = intercept }

    override fun doShare(context: Context) {
        // An intercept is asked once: one that takes the share over shares later on its own,
        // with the settings made so far.
        val taken = intercept
        intercept = null
        if (taken?.doShare(platform) == true) return
        val text = listOfNotNull(content, url).filter { it.isNotEmpty() }.distinct().joinToString("\n")
        pending = Request(platform, title.orEmpty(), text, callBack)
        platform = 0
        title = null
        content = null
        url = null
        callBack = null
        // The app's own entries (9 download, 11 favourite, 12 report, 13 delete, 14 dislike) share nothing: done at once, for the caller to carry out.
        if (pending!!.platform == 9 || pending!!.platform in 11..14) return end(Activity.RESULT_OK)
        val intent = Intent(context, ShareActivity::class.java)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun showShareWindow() = doShare(appContext)

    /** Opens the share sheet for the pending share over [activity]. */
    fun exec(activity: Activity) {
        val request = pending ?: return finish()
        val send = Intent(Intent.ACTION_SEND)
            .setType(Type.TEXT)
            .putExtra(Intent.EXTRA_SUBJECT, request.title)
            .putExtra(Intent.EXTRA_TEXT, request.text)
        try {
            activity.startActivityForResult(Intent.createChooser(send, request.title), REQUEST_SHARE)
        } catch (e: ActivityNotFoundException) {
            end(IShare.ERROR)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_SHARE) end(resultCode)
    }

    private fun end(resultCode: Int) {
        val request = pending
        pending = null
        finish()
        request?.callBack?.onShareEnd(request.platform, resultCode)
    }

    private fun finish() = ShareActivityManager.instance.finishAllActivity()

    companion object {
        const val REQUEST_SHARE = 0x5a1

        @Volatile
        private var instance: ShareManager? = null

        fun getInstance(context: Context): ShareManager =
            instance ?: synchronized(this) {
                instance ?: ShareManager(context.applicationContext ?: context).also { instance = it }
            }
    }
}
