/*
 * Holds the user graph in one process-wide nullable field. A receiver accessor serves Kotlin
 * callers and the accessor named userComponentOf serves Java callers.
 */
@file:JvmName("UserComponentProviderKt")

package com.fensanix.user.di

/**
 * Holds the one UserComponent that the Application builds through DaggerUserComponent.builder() at
 * start-up; the accessors below hand out that same instance.
 */
object UserComponentProvider {
    /**
     * Every accessor reads this field at call time, so replacing it changes what later calls
     * return.
     */
    @JvmStatic
    var component: UserComponent? = null
}

/**
 * Throws NullPointerException if called before the application has set the component.
 */
fun Any.userComponent(): UserComponent = UserComponentProvider.component!!

/**
 * Argument form of the accessor; the argument only stands for the caller, as the graph is
 * application wide.
 */
@JvmName("userComponentOf")
fun userComponent(caller: Any): UserComponent = caller.userComponent()
