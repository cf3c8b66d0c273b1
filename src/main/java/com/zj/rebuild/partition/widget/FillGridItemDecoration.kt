package com.zj.rebuild.partition.widget

import com.alrebex.ow.widget.CustomGridItemSpaceDecoration

/**
 * Spaces the cells of a grid of [spanCount] columns [space] apart, with no space at the outer
 * edges. [type] is the component's whose grid it spaces.
 */
class FillGridItemDecoration(
    @Suppress("unused") private val type: Int,
    spanCount: Int,
    space: Int
) : CustomGridItemSpaceDecoration(spanCount, space, space)
