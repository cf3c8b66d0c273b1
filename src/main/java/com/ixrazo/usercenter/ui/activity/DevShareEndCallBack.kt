/*
 * Handles the end of a share started through the sourceId flow. An error result is ignored; any
 * other result is recorded, then platform 9 calls appOssWatermarkDown and other platforms refresh
 * the share count.
 */
package com.ixrazo.usercenter.ui.activity

import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare

class DevShareEndCallBack(private val devShare: DevShareInfoCallBack) : CallBack {
    override fun onShareEnd(platform: Int, resultCode: Int) {
        if (resultCode == IShare.ERROR) {
            return
        }
        devShare.click.activity.addSharePointResult(devShare.click.bean, platform)
        when (platform) {
            9 -> {
                // The cast throws if sourceId is not a String.
                devShare.click.activity.appOssWatermarkDown(devShare.click.bean.sourceId as String,
                    devShare.click.bean.url_cover)
            }
            else -> {
                devShare.click.activity.refreshShareNum(devShare.click.bean, devShare.click.index)
            }
        }
    }
}
