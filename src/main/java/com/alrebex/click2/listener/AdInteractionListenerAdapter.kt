/*
 * Implements every AdInteractionListener callback with an empty body. A subclass can override only
 * the events it needs, and each callback it leaves alone does nothing when called. The class is
 * open so it can serve as such a base.
 */
package com.alrebex.click2.listener

/**
 * A JavaScript interface listener adapter.
 */
open class AdInteractionListenerAdapter : AdInteractionListener {

    override fun onAdClosed() {
    }

    override fun onClickInteractive() {
    }

    override fun onPlayMaxTimes(gameId: String, times: Int) {
    }

    override fun onH5PageLoadFailed(error: String?) {
    }

    override fun onH5PageLoadStart() {
    }

    override fun onH5PageLoadSuccess() {
    }

    override fun onAdSelectShowSuccess(showMode: Int) {
    }

    override fun onRewarded() {
    }

    /**
     * Ignores the selected ad's page, package, jump and offer data; override to act on a
     * selection.
     */
    override fun onAdSelected(
        pageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int,
        pDpUrl: String,
        pOfferId: String,
        pIconUrl: String
    ) {
    }

    override fun onJump2OutSideBrowser(
        pageindexpageindexid: String?,
        packagename: String?,
        jumpurl: String?,
        jumptyp: Int
    ) {
    }

    override fun onProgress(progress: Int) {
    }

    override fun onInteractiveShowSuccess() {

    }

    override fun onInteractiveShowFailed(error: String?) {

    }
}
