package com.alrebex.ow.mvp.view.fragment

import androidx.fragment.app.Fragment
import com.alrebex.ow.bus.RXBus
import com.alrebex.ow.bus.RXObservable
import com.alrebex.ow.bus.VersionedObserver

/**
 * A fragment that listens on RXBus keys while it lives: observers registered here are removed in
 * onDestroy. A sticky observer also gets the key's latest value at once.
 */
abstract class RXBusFragment : Fragment() {

    private val registered = mutableListOf<Pair<RXObservable<VersionedObserver<Any?>, Any?>, VersionedObserver<Any?>>>()

    @Suppress("UNCHECKED_CAST")
    protected fun <V> registerFragmentObserverStick(key: String, observer: VersionedObserver<V>) {
        val observable = RXBus.with<VersionedObserver<Any?>, Any?>(key)
        observable.registerObserver(observer as VersionedObserver<Any?>)
        registered += observable to observer
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <V> registerFragmentObserver(key: String, observer: VersionedObserver<V>) {
        val observable = RXBus.with<VersionedObserver<Any?>, Any?>(key)
        observable.addVersionedObserver(observer as VersionedObserver<Any?>)
        registered += observable to observer
    }

    override fun onDestroy() {
        super.onDestroy()
        registered.forEach { (observable, observer) -> observable.unregisterObserver(observer) }
        registered.clear()
    }
}
