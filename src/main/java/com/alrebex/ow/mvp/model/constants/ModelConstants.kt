/*
 * Names the integer values 1, 2 and 3 as shared constants.
 */
package com.alrebex.ow.mvp.model.constants

object ModelConstants {
    const val VALUE_ONE: Int = 1
    const val VALUE_TWO: Int = 2
    const val VALUE_THREE: Int = 3
}
