/*
 * Bus event payload whose single flag defaults to false when omitted.
 */
package com.zj.browse.busEvent

class TipsForUSDollarsEvent(
    // 是否仅仅检测剪贴板
    var justCheckClipBoard: Boolean = false
)
