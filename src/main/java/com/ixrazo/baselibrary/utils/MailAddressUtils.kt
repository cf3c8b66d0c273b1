package com.ixrazo.baselibrary.utils

/** The user's postal address (for gifts that are mailed) as the profile keeps it. */
object MailAddressUtils {

    /** Whether the address still needs to be filled in: any of its required lines is empty. */
    @JvmStatic
    fun isNeedAddress(): Boolean = LoginUtils.run {
        listOf(address_name, addressLastName, addressPhone, userAddress, addressCity, addressState, addressZipCode)
            .any { it.isBlank() }
    }
}
