package com.zj.rebuild.partition.fragments

/**
 * The sorts of a component's content tabs; their values go to the content call as its sort.
 */
class TabComponentFragment {
    enum class TabTypeInfo(val type: Int) {
        TRENDING(1)
    }
}
