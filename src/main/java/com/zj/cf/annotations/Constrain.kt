package com.zj.cf.annotations

/**
 * Marks a [com.zj.cf.fragments.ConstrainFragment] started in a stack: [id] starts the ids of its
 * instances (the class's simple name when empty); [backMode] 1 lets the back key finish it.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Constrain(val backMode: Int = 0, val id: String = "")
