package com.fensanix.api

/**
 * Wraps a single Embeds value in a SingleHal with the embeds property set.
 */
fun <T: Embeds> T.asHal() = SingleHal<T>().also { hal ->
  hal.embeds = this
}

fun <T: Links> T.asHal() = LinkedHal<T>().also { hal ->
  hal.links = this
}

/**
 * Builds a Hal from the pair, with first as embeds and second as links.
 */
fun <E: Embeds, T: Links> Pair<E, T>.asHal() = Hal(
        embeds = first,
        links = second
)
