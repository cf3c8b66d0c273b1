package com.ixrazo.claptube.sharelibrary

import android.content.Context
import android.content.Intent

/**
 * A share in one chain: what to share (title, content, link) on which platform, who hears how it
 * ended ([CallBack]) and who may take a platform over ([Intercept]); [doShare] starts it.
 */
interface IShare {
    fun init(context: Context)

    fun setPlatform(platform: Int): IShare

    fun setTitle(title: String?): IShare

    fun setContent(content: String?): IShare

    fun setUrl(url: String?): IShare

    fun setCallBack(callBack: CallBack?): IShare

    fun setIntercept(intercept: Intercept?): IShare

    /** Shares on the platform set; an [Intercept] that returns true has taken the share over. */
    fun doShare(context: Context)

    /** Lets the user pick where to share (the system's share sheet). */
    fun showShareWindow()

    /** The same sheet for a video ([type] 2) or a user's upload ([isUgc]): every target is the system share sheet. */
    fun showShareWindow(type: Int, isUgc: Boolean) = showShareWindow()

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    companion object {
        /** The result code of a share that could not start (no app takes it). */
        const val ERROR = -2
    }
}
