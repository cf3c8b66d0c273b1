/*
 * Applies a VideoPlayTimeParamsBean to uploadVideoPlayTime, passing the three watch durations and
 * the sign; the bean's ts travels separately as the timeStamp header in
 * UploadVideoPlayTimeHeaders.
 */
package com.zj.provider.service.common

import com.zj.provider.service.common.bean.UploadVideoPlayTimeBean
import com.zj.provider.service.common.bean.VideoPlayTimeParamsBean

import io.reactivex.Observable

internal class UploadVideoPlayTimeRequest(
    private val bean: VideoPlayTimeParamsBean
) : (CommonService) -> Observable<UploadVideoPlayTimeBean> {
    override fun invoke(service: CommonService): Observable<UploadVideoPlayTimeBean> {
        return service.uploadVideoPlayTime(
            bean.watchDuration, bean.voteWatchDuration,
            bean.feedWatchDuration,bean.sign
        )
    }
}
