/*
 * Gives any object the application-wide moose graph by casting BaseFrameworkApplication.appContext
 * to MooseModuleProvider, so the receiver or argument plays no part in the lookup. Through the
 * file name set here, Java sees both accessors as static methods of MooseModuleProviderKt:
 * mooseComponent(Object) and mooseComponentOf(Object).
 */
@file:JvmName("MooseModuleProviderKt")

package com.fensanix.moose.di

import com.fensanix.framework.BaseFrameworkApplication

/**
 * Implemented by the Application, which builds the moose graph once with
 * DaggerMooseComponent.builder() and hands out that same instance on every call.
 */
interface MooseModuleProvider {
    fun mooseComponent(): MooseComponent
}

/**
 * Throws ClassCastException unless the application implements MooseModuleProvider.
 */
fun Any.mooseComponent(): MooseComponent =
    (BaseFrameworkApplication.appContext as MooseModuleProvider).mooseComponent()

/**
 * Argument form of the accessor; the argument only stands for the caller (a context, activity or
 * fragment), as the graph is application wide.
 */
@JvmName("mooseComponentOf")
fun mooseComponent(caller: Any): MooseComponent = caller.mooseComponent()
