package com.fensanix.framework.api

/**
 * A wrapper class for data such that observers of Flow always receive data
 */
data class FlowDataWrapper<out T : Any?>(val value: T) {
    override fun hashCode(): Int {
        return System.currentTimeMillis().toInt()
    }

    /**
     * Never equal, not even to itself, so MutableStateFlow's equality check always treats a new
     * wrapper as a change and re-emits the same value.
     */
    override fun equals(other: Any?): Boolean {
        return false
    }
}
