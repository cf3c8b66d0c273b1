/*
 * Bus event naming the source just watched and whether it belongs to a short series.
 */
package com.zj.rebuild.detail.episode

class JustWatchedChanged(
        val isShortSeries: Boolean,
        val sourceId: String
)
