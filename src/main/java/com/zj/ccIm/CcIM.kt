package com.zj.ccIm

import android.os.Handler
import android.os.Looper
import com.zj.ccIm.core.ImConfigIn
import com.zj.im.chat.exceptions.IMException
import com.zj.im.chat.poster.UIHelperCreator
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The IM client's hub: the app's configuration, the observers of what the client posts, and the
 * error sink.
 */
object CcIM {

    var imConfig: ImConfigIn? = null
        internal set

    private val observers = CopyOnWriteArrayList<UIHelperCreator<*, *>>()
    internal val mainHandler = Handler(Looper.getMainLooper())

    internal fun addObserver(observer: UIHelperCreator<*, *>) {
        observers.removeAll { it.uniqueCode == observer.uniqueCode && it.inCls == observer.inCls }
        observers.add(observer)
    }

    internal fun removeObserver(observer: UIHelperCreator<*, *>) {
        observers.remove(observer)
    }

    internal fun removeObservers(uniqueCode: Any) {
        observers.removeAll { it.uniqueCode == uniqueCode }
    }

    /**
     * Hands data (or a list of values) to every observer of its class, on the main thread; a list
     * posted with its class (listCls) reaches only that class's observers, even when it is empty.
     */
    fun postToUiObservers(data: Any?, payload: String?, list: List<Any>? = null, listCls: Class<*>? = null) {
        mainHandler.post { observers.forEach { if (listCls == null || it.inCls == listCls) it.post(data, list, payload) } }
    }

    /** Reports a fault to the app: as it is when it is an IMException, else wrapped in one. */
    fun postError(e: Throwable) {
        val ex = e as? IMException ?: IMException(e.message, e)
        imConfig?.onAlertError(ex) ?: ex.printStackTrace()
    }
}
