package com.ixrazo.baselibrary.utils

/** The image span drawn centred on its line: one class, under the name the ixrazo screens import. */
typealias CenterAlignImageSpan = com.zj.provider.common.widget.customview.CenterAlignImageSpan
