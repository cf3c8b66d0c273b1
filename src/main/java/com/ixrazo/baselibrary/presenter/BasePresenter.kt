package com.ixrazo.baselibrary.presenter

import android.content.Context
import android.net.ConnectivityManager
import com.ixrazo.baselibrary.R
import com.ixrazo.baselibrary.presenter.view.BaseView
import com.ixrazo.baselibrary.utils.ToastUtils
import com.trello.rxlifecycle.LifecycleProvider
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

/**
 * Base of the MVP presenters. Dagger sets [lifecycleProvider] and [context]
 * (BasePresenter_MembersInjector); the screen sets [mView] to itself.
 */
open class BasePresenter<T : BaseView> {

    lateinit var mView: T

    @JvmName("mView")
    fun getMView(): T = mView

    @Inject
    lateinit var lifecycleProvider: LifecycleProvider<*>

    @Inject
    lateinit var context: Context

    @JvmName("lifecycleProvider")
    fun getLifecycleProvider(): LifecycleProvider<*> = lifecycleProvider

    /**
     * True when a network is connected. Otherwise shows the network error toast, unless
     * [hasErrorView] says that the caller shows the error itself, and returns false.
     */
    fun checkNetWork(hasErrorView: Boolean = false): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        if (manager?.activeNetworkInfo?.isConnected == true) {
            return true
        }
        if (!hasErrorView) {
            ToastUtils.showAccountToast(context, R.string.Network_error_Please_try_again_later)
        }
        return false
    }

    /**
     * True when a request failed for want of a network (timeout, no host, no connection), which
     * screens show as a network error rather than a plain error.
     */
    fun getErrorSocketTimeoutType(e: Throwable?): Boolean =
        e is SocketTimeoutException || e is UnknownHostException || e is ConnectException
}
