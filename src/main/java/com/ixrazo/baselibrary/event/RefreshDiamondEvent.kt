/*
 * Event holding one immutable integer copied from its constructor argument.
 */
package com.ixrazo.baselibrary.event

class RefreshDiamondEvent(newCount: Int) {

    //新的数量
    val newCount: Int = newCount;
}
