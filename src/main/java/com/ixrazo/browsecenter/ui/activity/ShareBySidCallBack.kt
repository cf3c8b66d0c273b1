/*
 * Starts a share from VideoDetailsActivity whenever the callback fires, whatever the Boolean says.
 * ShareBySidShareEndCallBack then uses useCover and entity from here.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnDevShareInfoCallBack

class ShareBySidCallBack(

    val activity: VideoDetailsActivity, val useCover: Boolean, val entity: DailyClipsBeanEntity

) : OnDevShareInfoCallBack {
    override fun onCallBack(share: Boolean) {

        ShareFactory.getShareManager(activity)
            .setCallBack(ShareBySidShareEndCallBack(this)).doShare(activity)
    }
}
