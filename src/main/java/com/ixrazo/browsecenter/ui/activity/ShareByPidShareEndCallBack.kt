package com.ixrazo.browsecenter.ui.activity

import android.app.Activity
import com.ixrazo.claptube.sharelibrary.CallBack
import com.ixrazo.claptube.sharelibrary.IShare
import com.ixrazo.sharemiddleware.Share
import com.ixrazo.sharemiddleware.data.protocol.ShareBean

class ShareByPidShareEndCallBack(

    private val outer: ShareByPidCallBack, private val bean: ShareBean

) : CallBack {

    override fun onShareEnd(platform: Int, resultCode: Int) {

        when {

            // A failed share stops here, with no save, refresh or report.
            resultCode == IShare.ERROR -> {
                return
            }

            // platform 9 saves the watermarked cover instead of counting a share
            platform == 9 -> {

                outer.activity.appOssWatermarkDown(
                    outer.entity.pid, outer.entity.url_cover
                )
            }

            else -> {
                outer.activity.refreshShareNum()
                // A result code of Activity.RESULT_OK reports 1; any other non-error code reports 2.
                Share.instance.report(
                    bean.shareid, if (resultCode == Activity.RESULT_OK) 1 else 2
                )
            }
        }
    }

}
