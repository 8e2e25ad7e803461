/*
 * JvmName fixes the Java class for the accessors below, so Java callers use
 * EventsComponentProviderKt.eventsComponentOf(caller).
 */
@file:JvmName("EventsComponentProviderKt")

package com.fensanix.events.di

/**
 * Holds the one EventsComponent that the Application builds through DaggerEventsComponent.builder()
 * at start-up; the accessors below hand out that same instance.
 */
object EventsComponentProvider {
    /**
     * JvmStatic exposes a static getter and setter to Java; setting it again affects only later
     * lookups, not references already taken.
     */
    @JvmStatic
    var component: EventsComponent? = null
}

/**
 * Throws NullPointerException if called before the application has set the component.
 */
fun Any.eventsComponent(): EventsComponent = EventsComponentProvider.component!!

/**
 * Argument form of the accessor; the argument only stands for the caller, as the graph is
 * application wide.
 */
@JvmName("eventsComponentOf")
fun eventsComponent(caller: Any): EventsComponent = caller.eventsComponent()
