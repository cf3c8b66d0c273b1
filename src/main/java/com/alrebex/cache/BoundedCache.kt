package com.alrebex.cache

/** An LruCache of a fixed size, for small per-unit counters. */
class BoundedCache<K, V>(maxSize: Int) : LruCache<K, V>(maxSize)
