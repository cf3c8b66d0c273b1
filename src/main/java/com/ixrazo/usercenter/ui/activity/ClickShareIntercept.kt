/*
 * Routes a share of one clip into one of two flows, chosen by whether the clip has a sourceId.
 * Each flow's callbacks later update the activity for the stored list index.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity
import com.ixrazo.claptube.sharelibrary.Intercept
import com.ixrazo.sharemiddleware.Share

class ClickShareIntercept(val activity: PersonalCenterActivity, val bean: DailyClipsBeanEntity, val index: Int) :
    Intercept {
    override fun doShare(platform: Int): Boolean {
        if (bean.sourceId == null) {
            Share.getInstance().doShare(bean.pid, 1, platform, ShareInfoCallBack(this))
        } else {
            Share.getInstance().behaviorFeedNameEvent("SHARE",
                bean.sourceId.toString(),
                bean.feedName.toString(),
                DevShareInfoCallBack(this))
        }
        // Returns true whichever branch ran.
        return true
    }
}
