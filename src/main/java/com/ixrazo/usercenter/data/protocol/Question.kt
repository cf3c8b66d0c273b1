/*
 * Holds one text as two strings, en and zh_CN, compared by value.
 */
package com.ixrazo.usercenter.data.protocol

data class Question(
    val en: String,
    val zh_CN: String
)
