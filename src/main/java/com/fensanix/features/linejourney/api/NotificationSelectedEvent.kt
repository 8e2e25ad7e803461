/*
 * Describes a notification choice for a pinned stop visit, optionally with its journey.
 */
package com.fensanix.features.linejourney.api

class NotificationSelectedEvent (
    val journey: PinnedLineJourney? = null,
    val visit: PinnedLineStopVisit,
    val isAddNotification: Boolean,
    val isDeleteNotification: Boolean
)
