package com.alrebex.cache

/**
 * Keeps at most maxSize entries; the least recently read or written one leaves first.
 */
open class LruCache<K, V>(private val maxSize: Int) {

    private val map = object : LinkedHashMap<K, V>(16, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > maxSize
    }

    @Synchronized
    fun containsKey(key: K): Boolean = map.containsKey(key)

    @Synchronized
    operator fun get(key: K): V? = map[key]

    @Synchronized
    fun put(key: K, value: V) {
        map[key] = value
    }

    @Synchronized
    operator fun set(key: K, value: V) = put(key, value)

    @Synchronized
    fun clear() = map.clear()
}
