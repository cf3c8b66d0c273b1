/*
 * Handles the end of a share started through the pid flow, keeping the ShareBean from that flow so
 * its shareid can be reported. IShare.ERROR stops everything, and only non-9 platforms send a
 * report.
 */
package com.ixrazo.usercenter.ui.activity

import android.app.Activity
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

class ShareEndCallBack(private val shareInfo: ShareInfoCallBack, val bean: ShareBean) : CallBack {
    override fun onShareEnd(platform: Int, resultCode: Int) {

        if (resultCode == IShare.ERROR) {
            return
        }
        // This runs before the platform branch, so platform 9 results are recorded too.
        shareInfo.click.activity.addSharePointResult(shareInfo.click.bean, platform)
        when (platform) {
            9 -> {
                shareInfo.click.activity.appOssWatermarkDown(shareInfo.click.bean.pid,
                    shareInfo.click.bean.url_cover)
            }
            else -> {
                shareInfo.click.activity.refreshShareNum(shareInfo.click.bean, shareInfo.click.index)
                // RESULT_OK reports 1; every other non-error code reports 2.
                Share.getInstance().report(bean.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2)
            }
        }
    }
}
