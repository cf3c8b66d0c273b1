/*
 * Callback interface for events from a hosted H5 page: load progress and result, interactive
 * display, ad selection and reward, jumps to an outside browser, and closing.
 */
package com.alrebex.click.listener

internal interface OnJSInterfaceListener {

    fun onProgress(progress: Int)

    fun onH5PageLoadStart()

    fun onH5PageLoadSuccess()

    fun onH5PageLoadFailed(error: String?)

    fun onClickInteractive()

    fun onInteractiveShowSuccess()

    fun onInteractiveShowFailed(error: String?)

    fun onAdSelected(pageindexid: String?, packagename: String?, jumpurl: String?, jumptyp: Int)

    fun onAdSelectShowSuccess(showMode: Int)

    fun onRewarded()

    fun onJump2OutSideBrowser(
        pageindexpageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int
    )

    fun onAdClosed()
}
