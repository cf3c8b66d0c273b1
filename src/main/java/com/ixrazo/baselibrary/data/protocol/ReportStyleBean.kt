/*
 * Pairs a fixed title with a mutable checked flag; being a plain class, it gets no generated
 * equals or copy.
 */
package com.ixrazo.baselibrary.data.protocol

class ReportStyleBean(
    val title: String,
    var isCheckFlag: Boolean
)
