/*
 * Keeps one shared PuffinComponent in a settable field and reads it back through top-level
 * functions callable on any object or Context.
 */
@file:JvmName("PuffinModuleProviderKt")

package com.fensanix.puffin.di

import android.content.Context

/**
 * Holds the one PuffinComponent that the Application builds through DaggerPuffinComponent.builder()
 * at start-up; the accessors below hand out that same instance.
 */
object PuffinModuleProvider {
    @JvmStatic
    var component: PuffinComponent? = null
}

/**
 * The receiver is ignored, and calling this before component is set throws a NullPointerException
 * from the !! operator.
 */
fun Any.puffinComponent(): PuffinComponent =
        PuffinModuleProvider.component!!

fun puffinComponent(context: Context): PuffinComponent = context.puffinComponent()
