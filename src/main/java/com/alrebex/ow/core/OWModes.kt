/*
 * Defines two integer mode constants, single as 1 and multi as 2.
 */
package com.alrebex.ow.core

object OWModes {

    const val MODE_SINGLE = 1

    const val MODE_MULTI = 2
}
