/*
 * Adapts RequestListHelper to the session list: load-more does nothing, and while a fans-message
 * banner is shown, a NO_DATA state hides the loading view instead of showing the empty page.
 */
package com.zj.rebuild.im.fragment

import android.view.View
import com.zj.database.entity.PrivateOwnerEntity
import com.zj.loading.DisplayMode
import com.zj.rebuild.personal.upload.RequestListHelper

class PrivateChatHelper(
    delegate: PrivateChatHelperDelegate
) : RequestListHelper<PrivateOwnerEntity>(delegate) {

    var hasFansMessage: Boolean = false

    override fun tapLoadMore() {

    }

    override fun updateLoadingView(mode: DisplayMode) {
        if (mode == DisplayMode.NO_DATA && hasFansMessage) {
            loadingView?.visibility = View.GONE
        } else {
            super.updateLoadingView(mode)
        }
    }

}
