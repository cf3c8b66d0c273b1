/*
 * Lists three loading states: Loading, Fail and None.
 */
package com.zj.player.base

enum class LoadingMode {
    Loading, Fail, None
}
