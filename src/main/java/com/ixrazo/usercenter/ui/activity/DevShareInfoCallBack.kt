/*
 * Once the feed-name share event answers, starts the actual share through the activity's share
 * manager, with DevShareEndCallBack handling the result.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack

class DevShareInfoCallBack(val click: ClickShareIntercept) : OnDevShareInfoCallBack {
    override fun onCallBack(share: Boolean) {
        ShareFactory.getShareManager(click.activity)
            .setCallBack(DevShareEndCallBack(this@DevShareInfoCallBack)).doShare(click.activity)
    }
}
