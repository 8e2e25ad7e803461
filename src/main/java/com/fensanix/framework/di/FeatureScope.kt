/*
 * A Dagger scope annotation, kept at runtime, so that bindings marked with it share one instance
 * within their scoped component.
 */
package com.fensanix.framework.di

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FeatureScope
