/*
 * Dagger scope annotation; a bare @Retention defaults to runtime retention in Kotlin.
 */
package com.ixrazo.baselibrary.injection

import javax.inject.Scope

@Scope
@Retention
annotation class PerComponentScope
