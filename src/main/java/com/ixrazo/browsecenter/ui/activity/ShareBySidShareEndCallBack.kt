/*
 * Handles the end of a share: an error does nothing, platform 9 downloads a watermarked image, and
 * any other platform refreshes the share count.
 */
package com.ixrazo.browsecenter.ui.activity

import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare

class ShareBySidShareEndCallBack(private val outer: ShareBySidCallBack) : CallBack {

    override fun onShareEnd(platform: Int, resultCode: Int) {
        when {
            resultCode == IShare.ERROR -> {
                return
            }

            // platform 9 saves the watermarked image instead of counting a share
            platform == 9 -> {
                // useCover chooses url_cover over the preview storage URL as the image to
                // watermark, keyed by sourceId cast to String.
                if (outer.useCover) {
                    outer.activity.appOssWatermarkDown(
                        outer.entity.sourceId as String, outer.entity.url_cover
                    )
                } else {
                    outer.activity.appOssWatermarkDown(
                        outer.entity.sourceId as String, outer.entity.imgPreviewRemoteStorageUrl
                    )
                }

            }

            else -> {
                // Unlike the pid variant, no share report is sent here; only the share count
                // refreshes.
                outer.activity.refreshShareNum()
            }
        }

    }
}
