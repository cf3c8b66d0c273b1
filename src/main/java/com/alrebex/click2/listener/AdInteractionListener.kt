/*
 * Declares the callbacks a host receives about an interactive H5 ad page: page loading, content
 * showing, progress, ad selection, outside-browser jumps, reward, max-play limits and closing.
 * Implementers must supply every method, or extend AdInteractionListenerAdapter to override only
 * some.
 */
package com.alrebex.click2.listener

/**
 * A JavaScript interface listener.
 */
interface AdInteractionListener {

    fun onAdClosed()

    fun onClickInteractive()

    fun onPlayMaxTimes(gameId: String, times: Int)

    fun onH5PageLoadFailed(error: String?)

    fun onH5PageLoadStart()

    fun onH5PageLoadSuccess()

    fun onAdSelectShowSuccess(showMode: Int)

    fun onRewarded()
    fun onAdSelected(
        pageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int,
        pDpUrl: String,
        pOfferId: String,
        pIconUrl: String
    )

    fun onJump2OutSideBrowser(
        pageindexpageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int
    )

    /**
     * 推送进度数值过来
     * */
    fun onProgress(progress: Int)

    /**
     * 当前可交互内容展示成功
     * */
    fun onInteractiveShowSuccess()

    /**
     * 当前可交互内容展示失败
     * */
    fun onInteractiveShowFailed(error: String?)

}
