package com.zj.im.chat.poster

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zj.ccIm.CcIM

/**
 * An observer of the values of one class that the IM client posts (messages, sessions, routed
 * values), on the main thread. filterIn drops values, ignoreNullData(false) lets list-only posts
 * through; listen registers it until shutdown or until the owner's lifecycle ends.
 */
class UIHelperCreator<T : Any, R : Any>(
    val uniqueCode: Any,
    internal val inCls: Class<T>,
    private val outCls: Class<R>,
    private val owner: LifecycleOwner?
) {
    private var filter: ((T, String?) -> Boolean)? = null
    private var ignoreNull = true
    private var listener: ((R?, List<R>?, String?) -> Unit)? = null

    fun filterIn(filter: (T, String?) -> Boolean): UIHelperCreator<T, R> {
        this.filter = filter
        return this
    }

    fun ignoreNullData(ignore: Boolean): UIHelperCreator<T, R> {
        ignoreNull = ignore
        return this
    }

    fun listen(listener: (r: R?, lr: List<R>?, payload: String?) -> Unit): UIHelperCreator<T, R> {
        this.listener = listener
        CcIM.addObserver(this)
        owner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) shutdown()
        })
        return this
    }

    fun shutdown() {
        CcIM.removeObserver(this)
    }

    /** Hands one value or a list of them to the listener, after the filter. */
    internal fun post(data: Any?, list: List<Any>?, payload: String?) {
        val l = listener ?: return
        val one = data?.takeIf { inCls.isInstance(it) }?.let { inCls.cast(it) }
        if (one != null) {
            if (filter?.invoke(one, payload) == false) return
            l(outCls.cast(one), null, payload)
        } else if (list != null || !ignoreNull) {
            val items = list?.filter { inCls.isInstance(it) }?.map { inCls.cast(it) }
                ?.filter { filter?.invoke(it, payload) != false }?.map { outCls.cast(it) }
            l(null, items, payload)
        }
    }
}

/** Names the observer of addTransferObserver; build() makes it. */
class UIOptions<T : Any, R : Any>(
    private val uniqueCode: Any,
    private val inCls: Class<T>,
    private val outCls: Class<R>,
    private val owner: LifecycleOwner?
) {
    fun build(): UIHelperCreator<T, R> = UIHelperCreator(uniqueCode, inCls, outCls, owner)
}
