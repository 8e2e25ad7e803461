package com.fensanix.framework.util

/**
 * Compares the chosen element only with elements of the same runtime class, using equals, so an
 * equal earlier duplicate also matches.
 */
inline fun <E: Any> Collection<E>.isLast(block: Collection<E>.() -> E): Boolean =
    block().let {
        this
            .filterNotNull()
            .filter { e -> e::class == it::class }
            .lastOrNull() == it
    }

/**
 * Invokes the given [block] function on each pair of elements of this list
 *
 * If the size is odd, the last element in the list will be passed to the block as the first element, and null as the second.
 */
inline fun <E: Any?> List<E>.forEachPair(block: (E, E?) -> Unit): Unit {
    for (index in this.indices step 2) {
        block(this[index], getOrNull(index + 1))
    }
}

@OptIn(ExperimentalStdlibApi::class)
inline fun <E : Any?> List<E>.forEachPeek(block: (E, E?) -> Unit) {
    // Each item is paired with its successor; the last item gets null.
    forEachIndexed { index, item ->
        block(item, getOrNull(index + 1))
    }
}
