package com.alrebex.cache

/** Told when a cached value changes. */
interface DataListener<T> {
    fun onChange(data: T)
}
