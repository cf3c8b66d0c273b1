package com.ixrazo.baselibrary.utils

/** A view's measured size, as a player hands it on when it goes full screen. */
data class ViewAttr(val width: Int, val height: Int)
