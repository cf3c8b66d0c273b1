package com.ixrazo.baselibrary.utils

/**
 * The redeem page's checks of a typed code before it is sent. A redeem code is its head letter, a
 * body of the given length and one last character, all capital letters or digits. A Clapteam's
 * code is ten digits, with no letter (so the page offers no ad for it).
 */
object RedeemUtil {

    private val CHARACTERS = Regex("[A-Z0-9]+")

    fun validateRedeemCode(head: String, length: Int, code: String): Boolean =
        head.length == 1 && head[0] in 'A'..'Z' && code.length == length + 2 &&
                code.startsWith(head) && CHARACTERS.matches(code)

    fun checkIsClapCode(code: String): Boolean = code.length == 10 && code.all { it in '0'..'9' }
}
