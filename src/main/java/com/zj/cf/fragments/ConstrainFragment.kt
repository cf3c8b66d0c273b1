/*
 * Navigation, result passing and stack clearing are forwarded to an attached ProxyManager, so each
 * call does nothing until setProxy has supplied one; finish first asks onBack and uses the
 * removing flag to block repeat calls while the proxy's callback is pending.
 */
package com.zj.cf.fragments

import android.os.Bundle
import android.view.ViewGroup

import com.zj.cf.unitive.ProxyManager

abstract class ConstrainFragment: BaseFragment() {
    private var proxy: ProxyManager<*>? = null

    protected fun <T: ConstrainFragment> startFragment(fragmentCls: Class<T>, bundle: Bundle? = null) {
        proxy?.start(fragmentCls, bundle)
    }

    /**
     * 设置上一级 Fragment 以便返回值传递
     */
    @Throws(IllegalAccessException::class)
    protected fun <T: ConstrainFragment> setPrevious(previousFragment: Class<T>, bundle: Bundle? = null) {
        proxy?.upDatePreviousFragment(previousFragment, bundle)
    }

    /**
     * 设置返回值 ->
     *  将会调用的方法 :
     *  - 栈内顶层Fragment的 onFragmentResult 回调
     *  - 所有栈外，回退栈内的顶层Fragment
     */
    protected fun setResult(bundle: Bundle?) {
        proxy?.setResult(bundle)
    }

    /**
     * 清除栈内所有Fragment实例
     */
    protected fun clearStack() {
        proxy?.clearStack()
    }

    open fun onFragmentResult(bundle: Bundle?) {}
    open fun onPostValue(bundle: Bundle?) {  }

    open fun onBack() = true
    open fun finish() {
        if (onBack() && !removing) {
            removing = true
            // When the proxy reports this fragment as the target, removing stays true, so later
            // finish calls are ignored.
            proxy?.finish { removeHost, isTargetFragment ->
                if (!isTargetFragment) {
                    removing = false
                }
                // Child views are cleared only when removeHost is true, but rootView is dropped
                // either way.
                rootView?.apply {
                    if (removeHost && this is ViewGroup) removeAllViews()
                }
                rootView = null
            }
        }
    }

    protected val stackTop: BaseFragment?
        get() = proxy?.stackTop

    /**
     * Without a proxy, the inherited id is used.
     */
    final override val fId: String
        get() = proxy?.id ?: super.fId

    internal fun <T: ConstrainFragment> setProxy(proxy: ProxyManager<T>) {
        this.proxy = proxy
    }
}
