/*
 * Immutable generic holder for three values, with data-class equality, copy and destructuring.
 */
package com.ixrazo.baselibrary.ext.router

data class ThreeModel<M1,M2,M3>(
    val model1: M1,
    val model2: M2,
    val model3: M3,
)
