/*
 * Has the same two fields as Title; SectionX uses it for its title.
 */
package com.ixrazo.usercenter.data.protocol

data class TitleX(
    val en: String,
    val zh_CN: String
)
