/*
 * Is a third type with the same en and zh_CN string fields as Title.
 */
package com.ixrazo.usercenter.data.protocol

data class TitleXX(
    val en: String,
    val zh_CN: String
)
