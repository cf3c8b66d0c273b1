/*
 * Immutable generic holder for two values, with data-class equality, copy and destructuring.
 */
package com.ixrazo.baselibrary.ext.router

data class TwoModel<M1,M2>(
    val model1: M1,
    val model2: M2
)
