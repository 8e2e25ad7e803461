package com.fensanix.moose.util

import com.fensanix.api.model.Link
import com.fensanix.framework.di.FrameworkConstants

/**
 * Favourites are stored with absolute hrefs, while the API hands out relative ones; these turn a
 * relative href into an absolute one against the API url, so both forms compare equal.
 */
fun String.toAbsHref(): String =
    if (matches(Regex("((http[s]?|ftp)://)(.*)"))) this else FrameworkConstants.apiUrl + this

fun String.toAbsLink(): Link = Link(toAbsHref())

fun Link.toAbs(): Link = Link(href.toAbsHref(), name, title, description, templated)
