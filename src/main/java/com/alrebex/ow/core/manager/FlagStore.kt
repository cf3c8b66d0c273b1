/*
 * Holds one process-wide mutable boolean flag, false until a caller sets it.
 */
package com.alrebex.ow.core.manager

/**
 * 全局标志存储对象
 */
object FlagStore {
    var enabled: Boolean = false
}
