/*
 * Sealed type with three cases wrapping a SimpleEpisodeInfo, a VideoSource or a BaseSeriesInfo, so
 * a when over it must handle all three.
 */
package com.zj.provider.service.partition.beans

import com.zj.provider.service.home.feed.beans.VideoSource

sealed class SeriesDetailModel {
    data class Episode(val model: SimpleEpisodeInfo?) : SeriesDetailModel() {
        override val sourceId: String? = model?.sourceId
    }

    data class Child(val model: VideoSource?) : SeriesDetailModel() {
        override val sourceId: String? = model?.sourceId
    }

    data class Info(val model: BaseSeriesInfo) : SeriesDetailModel()

    /**
     * Info doesn't override this, so its sourceId is always null; the other cases copy it from
     * model, or get null when model is null.
     */
    open val sourceId: String? = null
}
