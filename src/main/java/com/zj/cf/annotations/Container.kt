package com.zj.cf.annotations

/** Marks the field holding the view group that a fragment's stack of ConstrainFragments lives in. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Container
