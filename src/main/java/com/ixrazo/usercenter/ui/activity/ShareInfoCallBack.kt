/*
 * Receives the ShareBean from the pid-based request and starts the share with a ShareEndCallBack
 * bound to that bean.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

class ShareInfoCallBack(val click: ClickShareIntercept) : OnShareInfoCallBack {
    override fun onCallBack(share: ShareBean?) {
        // A null bean ends the flow with no share and no report.
        if (share != null) {
            ShareFactory.getShareManager(click.activity).setCallBack(ShareEndCallBack(this@ShareInfoCallBack, share))
                .doShare(click.activity)
        }
    }
}
