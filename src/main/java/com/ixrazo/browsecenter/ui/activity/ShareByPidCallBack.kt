/*
 * Receives share info for a clip and starts sharing from VideoDetailsActivity. The result goes to
 * ShareByPidShareEndCallBack, which reads activity and entity from this object.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.claptube.sharelibrary.ShareFactory
import com.ixrazo.sharemiddleware.OnShareInfoCallBack
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

class ShareByPidCallBack(

    val activity: VideoDetailsActivity, val entity: DailyClipsBeanEntity

) : OnShareInfoCallBack {
    override fun onCallBack(share: ShareBean?) {
        // With a null ShareBean, nothing is shared and no end callback is registered.
        if (share != null) {
            ShareFactory.getShareManager(activity)
                .setCallBack(ShareByPidShareEndCallBack(this, share)).doShare(activity)
        }
    }
}
