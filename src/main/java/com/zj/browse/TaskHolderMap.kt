/*
 * Keeps the latest Future per string key in a process-wide concurrent map, and a key with no task
 * counts as done.
 */
package com.zj.browse

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Future

class TaskHolderMap {
    companion object {
        private val map = ConcurrentHashMap<String, Future<*>>()

        fun isDone(key: String): Boolean {
            val task = map.get(key)
            return task?.isDone ?: true
        }

        fun put(key: String, task: Future<*>) {
            map.put(key, task)
        }

        fun remove(key: String) {
            map.remove(key)
        }
    }
}
