package com.ixrazo.baselibrary.data.protocol

/** The back end's answer to a video download request: [value] is the file's url (empty: none). */
data class CcReViewDownLoadBean(
    val value: String? = ""
)
