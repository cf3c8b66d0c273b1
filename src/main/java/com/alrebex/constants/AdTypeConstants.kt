/*
 * Holds the numeric ad type codes that SettingAdUnit switches on to pick a default setting when a
 * unit has none.
 */
package com.alrebex.constants

internal object AdTypeConstants {
    const val AD_TYPE_2 = 2

    const val AD_TYPE_3 = 3

    const val AD_TYPE_4 = 4

    const val AD_TYPE_5 = 5

    const val AD_TYPE_14 = 14

    const val AD_TYPE_15 = 15

    const val AD_TYPE_16 = 16

    const val AD_TYPE_42 = 42

    const val AD_TYPE_94 = 94

    const val AD_TYPE_287 = 287
}
