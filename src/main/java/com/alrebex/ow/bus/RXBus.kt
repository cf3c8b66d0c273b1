/*
 * Hands out one RXObservable per string key, created on first request.
 */
package com.alrebex.ow.bus

object RXBus {
    private val observables = mutableMapOf<String,RXObservable<*,*>>()

    fun <T:VersionedObserver<V>,V> with(key:String):RXObservable<T,V>{
        if (!observables.containsKey(key)){
            observables[key]=RXObservable<T,V>()
        }
        // The cast is unchecked, so every user of a key must agree on T and V.
        @Suppress("UNCHECKED_CAST")
        return observables[key] as RXObservable<T,V>
    }
}
