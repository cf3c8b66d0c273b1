/*
 * Dagger scope annotation, retained at runtime, for activity-lifetime bindings.
 */
package com.ixrazo.baselibrary.injection

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
