/*
 * Declares the callbacks an implementer receives during an interactive ad's life: web view and H5
 * page loading, ad selection and outside-browser jumps, clicks, show success or failure, reward,
 * close, progress and a play-count limit.
 */
package com.alrebex.core.interactivead.listener

interface InteractiveAdListener2 {

    fun onWebViewStart()

    /**
     * Url loaded successfully.
     */
    fun onWebViewLoadedSuccess(url: String?)

    /**
     * Url load failed.
     */
    fun onWebViewLoadedFailure(url: String?, httpcode: Int, error: String?)

    /**
     * H5 start loading.
     */
    fun onH5PageLoadStart()

    /**
     * H5 load successfully.
     */
    fun onH5PageLoadSuccess()

    /**
     * H5 load failed.
     */
    fun onH5PageLoadFailed(error: String?)

    /**
     * The first three arguments may be null, while the deep-link, offer id and icon arguments must
     * be non-null.
     */
    fun onAdSelected(
        pageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int,
        pDpUrl: String,
        pOfferId: String,
        pIconUrl: String
    )

    fun onClickInteractive()

    fun onAdClosed()

    fun onInteractiveShowSuccess()

    fun onInteractiveShowFailed(error: String?)

    fun onAdSelectShowSuccess(showMode: Int)

    fun onRewarded()

    /**
     * Carries only the page, package, jump URL and jump type values, with no deep-link, offer or
     * icon arguments.
     */
    fun onJump2OutSideBrowser(
        pageindexpageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int
    )

    fun onProgress(progress: Int)

    fun onPlayMaxTimes(gameId: String, times: Int)

}
