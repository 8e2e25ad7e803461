/*
 * Gives any object, Context, Activity or Fragment short access to the shared FrameworkComponent
 * and to the BaseFrameworkApplication instance.
 */
@file:JvmName("BaseFrameworkApplicationKt")

package com.fensanix.framework

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.fensanix.framework.di.FrameworkComponent

/**
 * The receiver is ignored; this throws NullPointerException while the companion's
 * frameworkComponent is null.
 */
fun Any.frameworkComponent(): FrameworkComponent =
        BaseFrameworkApplication.frameworkComponent!!

fun frameworkComponent(context: Context): FrameworkComponent = context.frameworkComponent()

fun Context.framework(): FrameworkComponent = frameworkComponent()
/**
 * The cast throws ClassCastException if the application class does not extend
 * BaseFrameworkApplication.
 */
val Context.baseApplication: BaseFrameworkApplication
    get() = applicationContext as BaseFrameworkApplication
val Activity.baseApplication: BaseFrameworkApplication
    get() = applicationContext as BaseFrameworkApplication
/**
 * requireActivity throws IllegalStateException when the fragment is not attached.
 */
val Fragment.baseApplication: BaseFrameworkApplication
    get() = requireActivity().applicationContext as BaseFrameworkApplication
