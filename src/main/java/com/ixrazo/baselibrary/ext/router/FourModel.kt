package com.ixrazo.baselibrary.ext.router

/** A holder for four values, destructuring in order (parseIntent4). */
data class FourModel<M1, M2, M3, M4>(
    val model1: M1,
    val model2: M2,
    val model3: M3,
    val model4: M4,
)
