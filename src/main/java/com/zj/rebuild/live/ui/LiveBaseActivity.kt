package com.zj.rebuild.live.ui

import com.zj.provider.base.RBaseActivity

/**
 * The base of the live screens (watching a room, streaming as the anchor): an RBaseActivity that
 * tells its late callbacks whether it is gone already (isDestroy).
 */
abstract class LiveBaseActivity : RBaseActivity() {

    val isDestroy: Boolean get() = isDestroyed
}
