/*
 * Immutable holder for one page of DailyClipsBeanEntity items plus the paging fields describing
 * that page.
 */
package com.ixrazo.browsecenter.data.protocol

import com.ixrazo.baselibrary.data.protocol.DailyClipsBeanEntity

data class MyClipsBean(
    val content: List<DailyClipsBeanEntity>,
    val empty: Boolean,
    val first: Boolean,
    val last: Boolean,
    val number: Int,
    val numberOfElements: Int,
    val size: Int,
    val totalElements: Int,
    val totalPages: Int
)
