/*
 * Immutable holder for an article's cover, title, content, pid and userid.
 */
package com.ixrazo.browsecenter.data.protocol

data class ArticleDetailsBean (
    val cover: String,
    val pid: Int,
    val title: String,
    val userid: Int,
    val content: String
)
