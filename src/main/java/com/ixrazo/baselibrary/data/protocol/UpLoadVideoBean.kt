/*
 * Read-only video fields; as a data class, equality compares every field.
 */
package com.ixrazo.baselibrary.data.protocol

data class UpLoadVideoBean(
    val videoPath: String,
    val videoTitle: String,
    val videoPixel: String,
    val videoDuration: Long,
    val originPath: String,
    val groupInfoId: String,
    val isOriginal: Boolean
)
