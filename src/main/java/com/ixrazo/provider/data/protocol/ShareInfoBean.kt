/*
 * Gson deserializes this pair, mapping the hyphenated JSON keys "phone-book" and "third-party"
 * onto Kotlin properties.
 */
package com.ixrazo.provider.data.protocol

import com.google.gson.annotations.SerializedName

data class ShareInfoBean(
    @SerializedName("phone-book")
    val phoneBook: PhoneBook,
    @SerializedName("third-party")
    val thirdParty: ThirdParty
)
