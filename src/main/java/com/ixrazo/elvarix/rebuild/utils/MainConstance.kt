/*
 * Holds activity request codes and a shared, mutable vote countdown value.
 */
package com.ixrazo.elvarix.rebuild.utils

object MainConstance {
    const val REQUEST_CODE_CATEGORY_CHOICE = 0x1636
    const val REQUEST_CODE_MEDAL_LEVEL = 0x1635

    var voteCountdownTime:Long = 0
}
