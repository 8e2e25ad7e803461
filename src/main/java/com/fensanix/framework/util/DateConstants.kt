/*
 * Shared Joda-Time formatters for display and API date strings, built once in a single object.
 * Most use withOffsetParsed, so parsed values keep the offset found in the text.
 */
package com.fensanix.framework.util

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object DateConstants {
    val TIME_FORMAT = DateTimeFormat.forPattern("HH:mm").withOffsetParsed()
    val CLOCK_FORMAT = DateTimeFormat.forPattern("HH:mm:ss").withOffsetParsed()
    val DATE_FORMAT = DateTimeFormat.forPattern("dd/MM/yyyy").withOffsetParsed()

    val MONTH = DateTimeFormat.forPattern("MMM").withOffsetParsed()
    val DAY_OF_WEEK = DateTimeFormat.forPattern("E").withOffsetParsed()

    /**
     * Z prints the offset without a colon, such as +0100.
     */
    val API_DATE_WITH_TIME_FORMAT : DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    /**
     * Declared var, so any caller sees the formatter last assigned here.
     */
    var API_DATE_FORMAT : DateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd")

    /**
     * 'ordinal' is quoted literal text, so output reads like "Mon 3ordinal Mar".
     */
    val LONG_DATE_WITH_DAY_NO_YEAR = DateTimeFormat.forPattern("E d'ordinal' MMM").withOffsetParsed()
    val LONG_DATE_NO_YEAR = DateTimeFormat.forPattern("d'ordinal' MMM").withOffsetParsed()
    /**
     * YYYY is Joda's year-of-era, which matches yyyy for positive years.
     */
    val LONG_DATE_WITH_YEAR = DateTimeFormat.forPattern("d'ordinal' MMM YYYY").withOffsetParsed()

    val ABSOLUTE_DATE_NO_YEAR = DateTimeFormat.forPattern("HH:mm, d'ordinal' MMM").withOffsetParsed()
    val ABSOLUTE_DATE_WITH_DAY_NO_YEAR = DateTimeFormat.forPattern("HH:mm, E d'ordinal' MMM").withOffsetParsed()
    val ABSOLUTE_DATE_WITH_YEAR = DateTimeFormat.forPattern("HH:mm, d'ordinal' MMM YYYY").withOffsetParsed()
}
