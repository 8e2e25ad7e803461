package com.fensanix.features.attractions.api

/**
 * An event's links to its attractions are the same uri-and-title link as WhatsOnUri.
 */
typealias WhatsOnUrl = WhatsOnUri
