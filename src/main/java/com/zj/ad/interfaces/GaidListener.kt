/*
 * Single no-op hook receiving a non-null gaid string.
 */
package com.zj.ad.interfaces

abstract class GaidListener {
    open fun onGaidAvailableChanged(gaid: String) {}
}
