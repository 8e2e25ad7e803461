/*
 * Keeps one ExploreComponent per MooseComponent, compared by identity, and builds a new one
 * whenever mooseComponent() returns a different instance.
 */
package com.fensanix.features.explore.di

import com.fensanix.moose.di.MooseComponent
import com.fensanix.moose.di.mooseComponent

/**
 * The explore graph is built once per moose graph, so the map screen, its overlays, banners and
 * modal windows share one set of providers and renderers.
 */
private var explore: Pair<MooseComponent, ExploreComponent>? = null

fun Any.exploreComponent(): ExploreComponent {
    val moose = mooseComponent()
    return explore?.takeIf { it.first === moose }?.second
        ?: moose.getExploreComponentBuilder().build().also { explore = moose to it }
}

/**
 * On the JVM both functions take one Any, so the Java name exploreComponentOf keeps their
 * signatures from clashing.
 */
@JvmName("exploreComponentOf")
fun exploreComponent(caller: Any): ExploreComponent = caller.exploreComponent()
