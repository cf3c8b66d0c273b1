/*
 * Exposes a single SourceDataType value, so implementers can be grouped by their source.
 */
package com.zj.provider.proctol

import com.zj.provider.service.home.feed.data.SourceDataType

interface SourceTypeIn {
    val sourceType : SourceDataType
}
