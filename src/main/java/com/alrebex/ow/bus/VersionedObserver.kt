/*
 * Base class for RXObservable observers, tracking the last version each one has seen.
 */
package com.alrebex.ow.bus

abstract class VersionedObserver<V> {
    var mLastVersion = 0 //放到VersionedObserver类，从而保证相同类型的Observer，mLastVersion各自独立

    abstract fun onChanged(value: V?)
}
