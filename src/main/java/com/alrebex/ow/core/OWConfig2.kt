/*
 * Holds integer constants: a default value of 2 and three offer status codes.
 */
package com.alrebex.ow.core

object OWConfig2 {

    const val DEFAULT_VALUE = 2

    object OWStatus {
        const val PENDING = 1
        const val RETURNED = 2
        const val REJECT = 3
    }
}
