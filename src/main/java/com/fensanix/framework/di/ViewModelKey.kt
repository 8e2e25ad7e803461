package com.fensanix.framework.di

import androidx.lifecycle.ViewModel
import dagger.MapKey
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.reflect.KClass

/**
 * A map key annotation for binding a [ViewModel] subclass into a multibound map:
 *
 *     ```
 *     // In a Dagger module.
 *     @Binds
 *     @IntoMap
 *     @ViewModelKey(SampleViewModel::class)
 *     abstract fun sampleViewModel(viewModel: SampleViewModel): ViewModel
 *     ```
 */
@MapKey
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY_SETTER)
@Retention(AnnotationRetention.RUNTIME)
annotation class ViewModelKey(val value: KClass<out ViewModel>)
