/*
 * Base Boolean observer for a permission result that maps null to false. Unless isForever is set,
 * it asks AppUtils to remove it by pn and name before delivering. The lateinit fields must be
 * assigned before the first change arrives.
 */
package com.zj.provider.common.utils

import androidx.lifecycle.Observer

/** 支持长期权限和短期权限
 * 注意，为防止内存泄露，若非AppLifecycle场景，则使用短期监听
 * */
abstract class PermissionObserver : Observer<Boolean> {

    abstract fun onChange(t: Boolean)

    /**使用此权限的功能点*/
    internal lateinit var desc: String
    internal lateinit var name: String

    /**
     * @param pn 权限名称
     */
    internal lateinit var pn: String

    internal var isForever = false

    final override fun onChanged(t: Boolean?) {
        if (!isForever) {
            AppUtils.removePermissionObserver(pn, name)
        }
        onChange(t ?: false)
    }

}
