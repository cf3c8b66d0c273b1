/*
 * Masks a phone number to first three characters, four asterisks, last two.
 */
package com.ixrazo.usercenter.utils

object PhoneNumberInterceptionUtils {

    fun phoneIntercept(phone: String): String {
        val front = phone.substring(0, 3)
        val end = phone.substring(phone.length-2, phone.length)
        return "$front****$end"
    }


}
