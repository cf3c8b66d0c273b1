/*
 * Holds a text as en and zh_CN strings; Section uses it for its title.
 */
package com.ixrazo.usercenter.data.protocol

data class Title(
    val en: String,
    val zh_CN: String
)
