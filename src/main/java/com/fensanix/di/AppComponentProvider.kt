/*
 * JvmName fixes the Java class for the top-level accessors below, so Java callers use
 * AppComponentProviderKt.appComponentOf(caller).
 */
@file:JvmName("AppComponentProviderKt")

package com.fensanix.di

/**
 * Holds the one AppComponent that the Application builds through DaggerAppComponent.builder() at
 * start-up; the accessors below hand out that same instance.
 */
object AppComponentProvider {
    /**
     * JvmStatic exposes getComponent and setComponent as static members for Java; the value stays
     * null until set.
     */
    @JvmStatic
    var component: AppComponent? = null
}

/**
 * Throws NullPointerException if called before the application has set the component.
 */
fun Any.appComponent(): AppComponent = AppComponentProvider.component!!

/**
 * Argument form of the accessor; the argument only stands for the caller, as the graph is
 * application wide.
 */
@JvmName("appComponentOf")
fun appComponent(caller: Any): AppComponent = caller.appComponent()
