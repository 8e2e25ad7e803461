/*
 * Converts between Joda-Time values and the API's text formats, and turns dates, times, ranges and
 * durations into display strings. Parsing and printing go through the shared DateConstants
 * formatters. Display methods on DateTime first pass the instant through normalise, then pick a
 * today form, a no-year form or a with-year form by comparing against a now value. They then
 * replace the literal text "ordinal" in the formatted output with the suffix from
 * getOrdinalIndicator. Range methods on Pairs reject an end before the start and switch to the
 * ending or onwards template when one side is missing; relative phrases come from Interval and
 * single-field Period counts passed to plu and str.
 */
package com.fensanix.framework.util

import com.fensanix.framework.R
import com.fensanix.framework.util.DateConstants.ABSOLUTE_DATE_WITH_DAY_NO_YEAR
import com.fensanix.framework.util.DateConstants.ABSOLUTE_DATE_WITH_YEAR
import com.fensanix.framework.util.DateConstants.API_DATE_FORMAT
import com.fensanix.framework.util.DateConstants.API_DATE_WITH_TIME_FORMAT
import com.fensanix.framework.util.DateConstants.CLOCK_FORMAT
import com.fensanix.framework.util.DateConstants.LONG_DATE_WITH_DAY_NO_YEAR
import com.fensanix.framework.util.DateConstants.LONG_DATE_WITH_YEAR
import com.fensanix.framework.util.DateConstants.TIME_FORMAT
import com.fensanix.locales.plu
import com.fensanix.locales.str
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.PeriodType
import org.joda.time.Seconds

fun DateTime.asApiString(): String = API_DATE_WITH_TIME_FORMAT.print(this)

/**
 * The now parameter plays no part in the result. Worked example: a UTC instant in July falls where
 * London is off its standard offset, so it is moved into the London zone and its hour reads one
 * later. A January instant keeps whatever zone it already had.
 */
fun DateTime.normalise(now: DateTime = DateTime.now()): DateTime {
    var date: DateTime = this

    // Outside standard (winter) time, show the instant in London time
    val zone = DateTimeZone.forID("Europe/London")
    if (!zone.isStandardOffset(date.millis)) {
        date = date.withZone(zone)
    }

    return date
}

/**
 * withOffsetParsed keeps any offset in the text instead of converting it, so the local fields are
 * read exactly as written.
 */
fun String.asLocalDate(): LocalDate = LocalDate.parse(this, API_DATE_FORMAT.withOffsetParsed())

fun LocalDate.asApiString(): String = this.toString(API_DATE_FORMAT.withOffsetParsed())

fun String.asLocalDateTime(): LocalDateTime = LocalDateTime.parse(this, API_DATE_WITH_TIME_FORMAT.withOffsetParsed())

fun LocalDateTime.asApiString(): String = this.toString(API_DATE_WITH_TIME_FORMAT.withOffsetParsed())

/**
 * Unlike the Local parsers, this one does not use withOffsetParsed, so Joda converts any parsed
 * offset into the formatter's zone, which is the default zone unless the formatter sets one.
 */
fun String.asDateTime(): DateTime = DateTime.parse(this, API_DATE_WITH_TIME_FORMAT)

/**
 * The choice rests only on length: text of five characters or fewer is parsed with TIME_FORMAT,
 * and anything longer with CLOCK_FORMAT.
 */
fun String.asLocalTime(): LocalTime {
    return if (this.length > 5) {
        LocalTime.parse(this, CLOCK_FORMAT)
    } else {
        LocalTime.parse(this, TIME_FORMAT)
    }
}

fun LocalTime.asAbsoluteDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    // The time of day is stamped onto now's date in UTC, and normalise then shifts it in summer.
    // For example, 09:00 in July becomes 09:00 UTC, which then displays as 10:00 London time.
    val date = DateTime(now).withZone(DateTimeZone.UTC).withTime(this)
    return date.asAbsoluteDisplay(now, showToday)
}

fun LocalDateTime.asAbsoluteDisplay(showToday: Boolean = true): String {
    val now = DateTime.now()

    // "Today" is decided by comparing the printed API date strings, so only the calendar day
    // counts and the time of day is ignored.
    if (showToday && this.toString(API_DATE_FORMAT) == now.toString(API_DATE_FORMAT)) {
        return "${this.toString(TIME_FORMAT)}, ${str(R.string.common_today)}"
    } else {
        return if (this.year == now.year) {
            this.toString(ABSOLUTE_DATE_WITH_DAY_NO_YEAR).replace("ordinal", this.dayOfMonth.getOrdinalIndicator())
        } else {
            this.toString(ABSOLUTE_DATE_WITH_YEAR).replace("ordinal", this.dayOfMonth.getOrdinalIndicator())
        }
    }
}

/**
 * Throws when both ends are present and the end is earlier than the start. A null end prints as an
 * empty string.
 */
fun Pair<LocalDate?, LocalDate?>.asDateRange(): String {
    if (this.second != null && this.first != null && this.second!! < this.first!!) {
        throw IllegalArgumentException("B can not be before A")
    }

    val now = LocalDateTime.now()

    val aDate: String
    val bDate: String

    // A missing end counts as being in the current year. So (null, 3 March of next year) is not
    // sameYear, and both sides use the with-year format.
    val sameYear: Boolean = (this.first?.year ?: now.year) == now.year
            && (this.second?.year ?: now.year) == now.year

    if (!sameYear) {
        aDate = this.first?.toString(LONG_DATE_WITH_YEAR)?.replace("ordinal", this.first?.dayOfMonth?.getOrdinalIndicator()!!) ?: ""
        bDate = this.second?.toString(LONG_DATE_WITH_YEAR)?.replace("ordinal", this.second?.dayOfMonth?.getOrdinalIndicator()!!) ?: ""
    } else {
        aDate = this.first?.toString(LONG_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", this.first?.dayOfMonth?.getOrdinalIndicator()!!) ?: ""
        bDate = this.second?.toString(LONG_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", this.second?.dayOfMonth?.getOrdinalIndicator()!!) ?: ""
    }

    // Equal strings collapse to a single date. This covers a same-day range, and also two nulls,
    // which gives an empty result.
    if (aDate != bDate) {
        return when {
            aDate.isNotEmpty() && bDate.isNotEmpty() -> "$aDate – $bDate"
            aDate.isEmpty() -> str(R.string.date_range_ending, bDate)
            bDate.isEmpty() -> str(R.string.date_range_onwards, aDate)
            else -> ""
        }
    } else {
        return aDate
    }
}

/**
 * Uses the long date formats, unlike asAbsoluteDisplay, and shows only the today word with no time
 * on the current day.
 */
fun LocalDateTime.asDateDisplay(showToday: Boolean = true): String {
    val now = LocalDateTime.now()

    if (showToday && this.toString(API_DATE_FORMAT) == now.toString(API_DATE_FORMAT)) {
        return str(R.string.common_today)
    } else {
        return if (this.year == now.year) {
            this.toString(LONG_DATE_WITH_DAY_NO_YEAR).replace("ordinal", this.dayOfMonth.getOrdinalIndicator())
        } else {
            this.toString(LONG_DATE_WITH_YEAR).replace("ordinal", this.dayOfMonth.getOrdinalIndicator())
        }
    }
}

/**
 * The current time of day is attached only so that the LocalDateTime overload can be reused. Only
 * the date part affects the output.
 */
fun LocalDate.asDateDisplay(showToday: Boolean = true): String = this.toLocalDateTime(LocalTime.now()).asDateDisplay(showToday)

/**
 * After normalise, the instant may be in the London zone while now keeps its own zone. The today
 * check and the year check compare each value's fields in its own zone.
 */
fun DateTime.asAbsoluteDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    val date = this.normalise(now)

    if (showToday && date.toString(API_DATE_FORMAT) == now.toString(API_DATE_FORMAT)) {
        return "${date.toString(TIME_FORMAT)}, ${str(R.string.common_today)}"
    } else {
        return if (date.year == now.year) {
            date.toString(ABSOLUTE_DATE_WITH_DAY_NO_YEAR).replace("ordinal", date.dayOfMonth.getOrdinalIndicator())
        } else {
            date.toString(ABSOLUTE_DATE_WITH_YEAR).replace("ordinal", date.dayOfMonth.getOrdinalIndicator())
        }
    }
}

fun DateTime.asDateDisplay(now: DateTime = DateTime.now(), showToday: Boolean = true): String {
    val date = this.normalise(now)

    if (showToday && date.toString(API_DATE_FORMAT) == now.toString(API_DATE_FORMAT)) {
        return str(R.string.common_today)
    } else {
        return if (date.year == now.year) {
            date.toString(LONG_DATE_WITH_DAY_NO_YEAR).replace("ordinal", date.dayOfMonth.getOrdinalIndicator())
        } else {
            date.toString(LONG_DATE_WITH_YEAR).replace("ordinal", date.dayOfMonth.getOrdinalIndicator())
        }
    }
}

/**
 * Output depends on normalise, so in summer it shows London wall-clock time and not the instant's
 * original zone.
 */
fun DateTime.as24hrDisplay(now: DateTime = DateTime.now()): String {
    val date = this.normalise(now)
    return date.toString(TIME_FORMAT)
}

fun DateTime.asClockDisplay(now: DateTime = DateTime.now()): String {
    val date = this.normalise(now)
    return date.toString(CLOCK_FORMAT)
}

/**
 * Both ends are normalised before the order check. Each is then printed with TIME_FORMAT, so only
 * times appear, even when the ends fall on different days.
 */
fun Pair<DateTime?, DateTime?>.dateTimePairToTimeRange(now: DateTime = DateTime.now()): String {
    val startTime = this.first?.normalise(now)
    val endTime = this.second?.normalise(now)

    if (endTime != null && startTime != null && endTime < startTime) {
        throw IllegalArgumentException("B can not be before A")
    }

    val stringStartTime = startTime?.as24hrDisplay() ?: ""
    val stringEndTime = endTime?.as24hrDisplay() ?: ""

    return when {
        stringStartTime.isNotEmpty() && stringEndTime.isNotEmpty() -> "$stringStartTime – $stringEndTime"
        stringStartTime.isEmpty() -> str(R.string.date_range_ending, stringEndTime)
        stringEndTime.isEmpty() -> str(R.string.date_range_onwards, stringStartTime)
        else -> ""
    }
}

/**
 * Equal dates are not collapsed here, unlike the LocalDate Pair version, so a same-day pair prints
 * the same date on both sides of the dash.
 */
fun Pair<DateTime?, DateTime?>.dateTimePairToDateRange(now: DateTime = DateTime.now()): String {
    val startDate = this.first?.normalise(now)
    val endDate = this.second?.normalise(now)

    if (endDate != null && startDate != null && endDate < startDate) {
        throw IllegalArgumentException("B can not be before A")
    }

    val aDate: String
    val bDate: String

    // The year of each normalised end is checked against now's year. A missing end counts as the
    // current year.
    val sameYear: Boolean = (startDate?.year ?: now.year) == now.year
            && (endDate?.year ?: now.year) == now.year
    if (!sameYear) {
        aDate = startDate?.toString(LONG_DATE_WITH_YEAR)?.replace("ordinal", startDate.dayOfMonth.getOrdinalIndicator()) ?: ""
        bDate = endDate?.toString(LONG_DATE_WITH_YEAR)?.replace("ordinal", endDate.dayOfMonth.getOrdinalIndicator()) ?: ""
    } else {
        aDate = startDate?.toString(LONG_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", startDate.dayOfMonth.getOrdinalIndicator()) ?: ""
        bDate = endDate?.toString(LONG_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", endDate.dayOfMonth.getOrdinalIndicator()) ?: ""
    }

    return if (aDate.isNotEmpty() && bDate.isNotEmpty()) {
        "$aDate – $bDate"
    } else if (aDate.isEmpty()) {
        str(R.string.date_range_ending, bDate)
    } else if (bDate.isEmpty()) {
        str(R.string.date_range_onwards, aDate)
    } else {
        ""
    }
}

/**
 * Works like dateTimePairToDateRange, but uses the ABSOLUTE formats for both ends.
 */
fun Pair<DateTime?, DateTime?>.dateTimePairToDateTimeRange(now: DateTime = DateTime.now()): String {
    val startDate = this.first?.normalise(now)
    val endDate = this.second?.normalise(now)

    if (endDate != null && startDate != null && endDate < startDate) {
        throw IllegalArgumentException("B can not be before A")
    }

    val aDate: String
    val bDate: String

    val sameYear: Boolean = (startDate?.year ?: now.year) == now.year
            && (endDate?.year ?: now.year) == now.year

    if (!sameYear) {
        aDate = startDate?.toString(ABSOLUTE_DATE_WITH_YEAR)?.replace("ordinal", startDate.dayOfMonth.getOrdinalIndicator()) ?: ""
        bDate = endDate?.toString(ABSOLUTE_DATE_WITH_YEAR)?.replace("ordinal", endDate.dayOfMonth.getOrdinalIndicator()) ?: ""
    } else {
        aDate = startDate?.toString(ABSOLUTE_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", startDate.dayOfMonth.getOrdinalIndicator()) ?: ""
        bDate = endDate?.toString(ABSOLUTE_DATE_WITH_DAY_NO_YEAR)?.replace("ordinal", endDate.dayOfMonth.getOrdinalIndicator()) ?: ""
    }

    return if (aDate.isNotEmpty() && bDate.isNotEmpty()) {
        "$aDate – $bDate"
    } else if (aDate.isEmpty()) {
        str(R.string.date_range_ending, bDate)
    } else if (bDate.isEmpty()) {
        str(R.string.date_range_onwards, aDate)
    } else {
        ""
    }
}

/**
 * The receiver is a count of minutes. For example, 135 gives 2 hours and 15 minutes, which are
 * joined by a space. 60 gives only the hour phrase, and 0 gives an empty string.
 */
fun Int.asDurationDisplay(): String {
    val hours = this / 60
    val minutes = this - (hours * 60)

    var result = if (hours != 0) {
        plu(R.plurals.duration_hour, hours, hours)
    } else {
        ""
    }

    // The space is added only when both parts will be printed, so a lone part has no leading or
    // trailing space.
    if (hours != 0 && minutes != 0) {
        result += " "
    }

    if (minutes != 0) {
        result += plu(R.plurals.duration_minute, minutes, minutes)
    }

    return result
}

/**
 * Returns the English suffix for a day number. For example, 1 gives st, 22 gives nd and 23 gives
 * rd.
 */
fun Int.getOrdinalIndicator(): String {
    var ordinal = "th"

    // 11, 12 and 13 always take th even though they end in 1, 2 and 3. 21 is outside this range,
    // so it still gets st.
    if (this !in 11..13) {
        val number = this % 10
        if (number == 1) {
            ordinal = "st"
        } else if (number == 2) {
            ordinal = "nd"
        } else if (number == 3) {
            ordinal = "rd"
        }
    }

    return ordinal
}

/**
 * The interval is always built from the earlier value to the later one, because Joda's Interval
 * rejects an end before its start. The direction only decides between the expected and elapsed
 * wording.
 */
fun DateTime.asApproxTime(now: DateTime = DateTime.now()): String {
    val adjustedTime = this.normalise(now)

    val timeDifference: String

    if (adjustedTime.isAfter(now)) {
        val timeRange = Interval(now, adjustedTime)
        // PeriodType.time() has no day field, so whole days fold into hours. For example, 26 hours
        // ahead reads as 26 hours, and anything under one minute reads as now.
        val timeValues = timeRange.toPeriod(PeriodType.time())

        timeDifference = when {
            timeValues.hours > 0 -> plu(R.plurals.expected_hour, timeValues.hours, timeValues.hours)
            timeValues.minutes > 0 -> plu(R.plurals.expected_minute, timeValues.minutes, timeValues.minutes)
            else -> str(R.string.common_now)
        }
    } else {

        val timeRange = Interval(adjustedTime, now)
        val timeValues = timeRange.toPeriod(PeriodType.time())

        timeDifference = when {
            timeValues.hours > 0 -> plu(R.plurals.elapsed_hour, timeValues.hours, timeValues.hours)
            timeValues.minutes > 0 -> plu(R.plurals.elapsed_minute, timeValues.minutes, timeValues.minutes)
            else -> str(R.string.common_now)
        }
    }

    return timeDifference
}

/**
 * Only the date part of each value is used, so the time of day never changes the result.
 */
fun LocalDateTime.asApproxDate(now: LocalDateTime = LocalDateTime.now()): String {
    return this.toLocalDate().asApproxDate(now.toLocalDate())
}

fun LocalDateTime.asApproxDate(now: LocalDate = LocalDate.now()): String {
    return this.toLocalDate().asApproxDate(now)
}

fun LocalDate.asApproxDate(now: LocalDate = LocalDate.now()): String {
    // Both dates are taken at the start of the day in the default zone, so the count is in whole
    // calendar days.
    val nowFrom = now.toDateTimeAtStartOfDay()
    val thisFrom = this.toDateTimeAtStartOfDay()

    val timeDifference: String

    if (thisFrom.isAfter(nowFrom)) {
        val timeRange = Interval(nowFrom, thisFrom)
        val dateValues = timeRange.toPeriod(PeriodType.days())

        // Two or more days ahead uses the expected_day plural, one day ahead is tomorrow, and zero
        // days is today. The past branch mirrors this with yesterday.
        timeDifference = when {
            dateValues.days > 1 -> plu(R.plurals.expected_day, dateValues.days, dateValues.days)
            dateValues.days == 1 -> str(R.string.common_tomorrow)
            else -> str(R.string.common_today)
        }
    } else {
        val timeRange = Interval(thisFrom, nowFrom)
        val dateValues = timeRange.toPeriod(PeriodType.days())

        timeDifference = when {
            dateValues.days > 1 -> plu(R.plurals.elapsed_day, dateValues.days, dateValues.days)
            dateValues.days == 1 -> str(R.string.common_yesterday)
            else -> str(R.string.common_today)
        }
    }

    return timeDifference
}

fun DateTime.asApproxDateTime(now: DateTime = DateTime.now()): String {
    val adjustedTime = this.normalise(now)

    val timeDifference: String

    if (adjustedTime.isAfter(now)) {
        val timeRange = Interval(now, adjustedTime)
        // The calendar units are measured between day starts, with now first moved into the
        // target's zone so both day starts share one zone. Hours and minutes still come from the
        // exact interval.
        val dateRange = Interval(now.withZone(adjustedTime.zone).withTimeAtStartOfDay(), adjustedTime.withTimeAtStartOfDay())
        val yearsValue = dateRange.toPeriod(PeriodType.years())
        val monthsValue = dateRange.toPeriod(PeriodType.months())
        val weeksValue = dateRange.toPeriod(PeriodType.weeks())
        val daysValue = dateRange.toPeriod(PeriodType.days())
        val timeValues = timeRange.toPeriod(PeriodType.time())

        // The largest non-zero unit wins, and each single-field Period holds the full count in
        // that unit. For example, from 23:00 to 01:00 the next day reads as 1 day, even though
        // only 2 hours pass.
        timeDifference = when {
            yearsValue.years > 0 -> plu(R.plurals.expected_year, yearsValue.years, yearsValue.years)
            monthsValue.months > 0 -> plu(R.plurals.expected_month, monthsValue.months, monthsValue.months)
            weeksValue.weeks > 0 -> plu(R.plurals.expected_week, weeksValue.weeks, weeksValue.weeks)
            daysValue.days > 0 -> plu(R.plurals.expected_day, daysValue.days, daysValue.days)
            timeValues.hours > 0 -> plu(R.plurals.expected_hour, timeValues.hours, timeValues.hours)
            timeValues.minutes > 0 -> plu(R.plurals.expected_minute, timeValues.minutes, timeValues.minutes)
            else -> str(R.string.common_now)
        }
    } else {

        val timeRange = Interval(adjustedTime, now)
        val dateRange = Interval(adjustedTime.withTimeAtStartOfDay(), now.withZone(adjustedTime.zone).withTimeAtStartOfDay())
        val yearsValue = dateRange.toPeriod(PeriodType.years())
        val monthsValue = dateRange.toPeriod(PeriodType.months())
        val weeksValue = dateRange.toPeriod(PeriodType.weeks())
        val daysValue = dateRange.toPeriod(PeriodType.days())
        val timeValues = timeRange.toPeriod(PeriodType.time())

        timeDifference = when {
            yearsValue.years > 0 -> plu(R.plurals.elapsed_year, yearsValue.years, yearsValue.years)
            monthsValue.months > 0 -> plu(R.plurals.elapsed_month, monthsValue.months, monthsValue.months)
            weeksValue.weeks > 0 -> plu(R.plurals.elapsed_week, weeksValue.weeks, weeksValue.weeks)
            daysValue.days > 0 -> plu(R.plurals.elapsed_day, daysValue.days, daysValue.days)
            timeValues.hours > 0 -> plu(R.plurals.elapsed_hour, timeValues.hours, timeValues.hours)
            timeValues.minutes > 0 -> plu(R.plurals.elapsed_minute, timeValues.minutes, timeValues.minutes)
            else -> str(R.string.common_now)
        }
    }

    return timeDifference
}

/**
 * Each toStandard call converts the whole value into one unit using fixed lengths, so, for
 * example, 30 days become 4 weeks.
 */
fun Seconds.asTimeString(): String {
    val minutes = this.toStandardMinutes()
    val hours = this.toStandardHours()
    val days = this.toStandardDays()
    val months = this.toStandardWeeks()

    return when {
        // Anything under a minute, including zero, is still shown as 1 minute.
        this.seconds < 60 -> plu(R.plurals.duration_minute, 1, 1)
        minutes.minutes < 60 -> plu(R.plurals.duration_minute, minutes.minutes, minutes.minutes)
        hours.hours < 24 -> plu(R.plurals.duration_hour, hours.hours, hours.hours)
        // From 24 hours up, four or more weeks are shown as weeks divided by 4, so 9 weeks give 2.
        // Shorter spans are shown in days, so 3 days, which is 259200 seconds, read as 3.
        months.weeks >= 4 -> plu(R.plurals.duration_month, months.weeks / 4, months.weeks / 4)
        else -> plu(R.plurals.duration_day, days.days, days.days)
    }
}
