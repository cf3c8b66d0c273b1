/*
 * Read-only link, pattern and title, plus two article fields that can be reassigned.
 */
package com.ixrazo.provider.data.protocol

import com.google.gson.annotations.SerializedName

data class Def(
    val link: String,
    @SerializedName("link-article")
    var link_article: String,
    @SerializedName("pattern-article")
    var pattern_article: String,
    val pattern: String,
    val title: String
)
