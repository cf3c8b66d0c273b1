/*
 * Three integer constants, 1 to 3, naming kinds of interaction.
 */
package com.alrebex.constants

internal object RInteractiveType {

    const val INTERACTIVE = 1

    const val SELF_THIRD = 2

    const val SELF_ADX = 3

}
