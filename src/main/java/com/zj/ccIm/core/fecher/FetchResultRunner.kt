package com.zj.ccIm.core.fecher

import com.zj.ccIm.core.bean.FetchResult

/** Hears the end of a session-list refresh (on the main thread). */
abstract class FetchResultRunner {
    abstract fun result(result: FetchResult)
}
