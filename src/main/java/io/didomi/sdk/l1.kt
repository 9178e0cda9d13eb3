package io.didomi.sdk

import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object l1 {
    /**
     * When set, a() and b() report this calendar's time instead of the current time; when null,
     * each call reads the clock afresh.
     */
    private var b: Calendar? = null

    fun a(): Date = (b ?: Calendar.getInstance()).time

    /**
     * @return the current time expressed in milliseconds
     */
    fun b(): Long = (b ?: Calendar.getInstance()).timeInMillis

    /**
     * Return a simple date format in UTC timezone
     *
     * @return simple date format in UTC
     */
    @Suppress("SpellCheckingInspection")
    fun c(): SimpleDateFormat {
        // The 'Z' is a quoted literal, not a zone pattern, so the output always ends in Z. It only
        // states the truth because the zone is forced to UTC below. A new instance is built per
        // call because SimpleDateFormat is not thread-safe.
        val sdf = SimpleDateFormat(
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            Locale.ENGLISH
        )
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf
    }

    /**
     * Return a string in UTC format for a given date
     *
     * @param date the date to be converted
     *
     * @return representation of the given date in UTC format
     */
    fun d(date: Date?): String? {
        // A null date yields null rather than a string.
        return if (date == null) {
            null
        } else {
            c().format(date)
        }
    }

    /**
     * Return a date based on a string in UTC format
     *
     * @param date string representation of a date in UTC format
     *
     * @return a date object, or null if the string cannot be parsed
     */
    fun a(date: String?): Date? {
        var result: Date? = null

        @Suppress("SpellCheckingInspection")
        if (date != null) {
            // Same pattern and UTC zone as c(), so strings produced by d() parse back here. Input
            // with any other offset or shape fails to parse.
            val sdf = SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss'Z'",
                Locale.ENGLISH
            )
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            try {
                result = sdf.parse(date)
            } catch (parseException: ParseException) {
                // Unparseable dates are returned as null
            }
        }

        return result
    }

    /**
     * Generate the current number of seconds since a given date
     *
     * @param date the given date
     *
     * @return the number of seconds since the given date
     */
    fun b(date: Date): Int {
        val now = b()
        val otherDate = date.time
        // Integer division truncates toward zero: 2,500 ms ago gives 2. A date in the future gives
        // a negative count.
        return ((now - otherDate) / 1000).toInt()
    }

    /**
     * Combines the rounded duration with the exact count in seconds. For example, 90 seconds would
     * read roughly "1 minute 30 seconds (90 seconds)", with the wording taken from
     * languagesHelper.
     */
    fun b(languagesHelper: n6, durationInSeconds: Long): String {
        val approxDuration = a(languagesHelper, durationInSeconds)

        // If the duration is small enough (less than a minute), don't display precise duration
        return if (durationInSeconds < 60) {
            approxDuration
        } else {
            val preciseDuration =
                a(languagesHelper, durationInSeconds, "second", true)
            "$approxDuration ($preciseDuration)"
        }
    }

    /**
     * Check if a date is in the past
     *
     * @param date the date to be compared
     *
     * @return true if the date is in the past, false otherwise
     */
    fun c(date: Date?): Boolean {
        val now = b()
        // A null date counts as not past. A date equal to now is also not past.
        return (date != null) && (date.time < now)
    }

    /**
     * Format a timestamp as a GMT date string.
     */
    @Suppress("SpellCheckingInspection")
    fun a(timeInMs: Long): String {
        val sdf = SimpleDateFormat(
            "EEE, dd MMM yyyy HH:mm:ss",
            Locale.ENGLISH
        )
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        // Day, month and year names are English whatever the device locale. " GMT" is appended by
        // hand because the pattern has no zone field.
        return sdf.format(timeInMs) + " GMT"
    }

    /**
     * Method to get number of days from a date to current date
     *
     * @param date The date to count days from
     *
     * @return Number of days from the given date
     */
    fun a(date: Date): Int {
        val now = b()
        val otherDate = date.time
        // A day is taken as 86,400,000 ms, truncated: 47 hours ago gives 1. The count is negative
        // for future dates.
        return ((now - otherDate) / (1000L * 60 * 60 * 24)).toInt()
    }

    fun a(
        languagesHelper: n6,
        unitCount: Long,
        unitKey: String? = null,
        formatBigNumber: Boolean = false
    ): String {
        if (unitKey == null) {
            return a(languagesHelper, unitCount)
        }
        val key: String
        // Exactly one uses the singular key, which takes no {nb} value. Zero and every other count
        // use the plural key.
        return if (unitCount == 1L) {
            key = "%s_singular"
            languagesHelper.a(String.format(key, unitKey))
        } else {
            val count = if (formatBigNumber) {
                // With formatBigNumber, the count is grouped for the helper's language, for
                // example 86400 as "86,400" in English.
                NumberFormat.getNumberInstance(Locale(languagesHelper.e())).format(unitCount)
            } else {
                unitCount.toString()
            }
            key = "%s_plural"
            languagesHelper.a(
                String.format(key, unitKey),
                x9.NONE,
                mapOf("{nb}" to count)
            )
        }
    }

    @SuppressWarnings("ReturnCount")
    private fun a(languagesHelper: n6, durationInSeconds: Long): String {
        // A year is fixed at 365 days (31,536,000 s) and a month at 30 days (2,592,000 s).
        // Calendar lengths and leap years are ignored.
        var years = (durationInSeconds / 31536000).toInt()

        val remainingSeconds = (durationInSeconds % 31536000).toInt()

        // Exact number of years
        if (remainingSeconds == 0 && years > 0) {
            return a(
                languagesHelper,
                years.toLong(),
                "year",
                0,
                null,
                0,
                null
            )
        }

        // 31,104,000 s is 360 days. A remainder above it, meaning 361 to 364 days, is shown as one
        // more whole year with no month or day part.
        if (remainingSeconds > 31104000) { // remainder above 12 months: round up to the next year
            years++
            return a(
                languagesHelper,
                years.toLong(),
                "year",
                0,
                null,
                0,
                null
            )
        }

        var months = (remainingSeconds % 31536000 / 2592000L)

        // This is reached only when the remainder is exactly 360 days, which shows as one more
        // year instead of 12 months.
        if (months == 12L) { // round 12 months up to a year
            months = 0
            years++
        }

        val remainingSeconds2 = remainingSeconds % 2592000
        val days = (remainingSeconds2 / 86400).toLong()

        // At least one year
        return if (years > 0) {
            a(
                languagesHelper,
                years.toLong(),
                "year",
                months,
                "month",
                days,
                "day"
            )
        } else {
            val remainingSeconds3 = remainingSeconds2 % 86400
            val hours = (remainingSeconds3 / 3600).toLong()

            // At least one month
            if (months > 0) {
                a(
                    languagesHelper,
                    months,
                    "month",
                    days,
                    "day",
                    hours,
                    "hour"
                )
            } else {
                val remainingSeconds4 = remainingSeconds3 % 3600
                val minutes = (remainingSeconds4 / 60).toLong()

                // At least one day
                if (days > 0) {
                    a(
                        languagesHelper,
                        days,
                        "day",
                        hours,
                        "hour",
                        minutes,
                        "minute"
                    )
                } else {
                    // When a duration reaches here, it is under one hour.
                    val remainingSeconds5 = (remainingSeconds4 % 60).toLong()
                    val seconds = remainingSeconds5

                    // At least one hour
                    if (hours > 0) {
                        a(
                            languagesHelper,
                            hours,
                            "hour",
                            minutes,
                            "minute",
                            seconds,
                            "second"
                        )
                    } else {
                        // At least one minute
                        if (minutes > 0) {
                            a(
                                languagesHelper,
                                minutes,
                                "minute",
                                seconds,
                                "second",
                                0,
                                null
                            )
                        } else {
                            // Zero seconds still goes through the plural key with a count of 0.
                            a(languagesHelper, seconds, "second")
                        }
                    }
                }
            }
        }
    }

    private fun a(
        languagesHelper: n6,
        unit1: String?,
        unit2: String?
    ): String {
        return languagesHelper.a(
            "composed_duration",
            x9.NONE,
            mapOf("{unit1}" to unit1, "{unit2}" to unit2)
        )
    }

    @SuppressWarnings("LongParameterList")
    private fun a(
        languagesHelper: n6,
        unitCount: Long,
        unitKey: String?,
        remainingUnit1Count: Long,
        remainingUnit1Key: String?,
        remainingUnit2Count: Long,
        remainingUnit2Key: String?
    ): String {
        val unit1 = a(languagesHelper, unitCount, unitKey)
        // At most two units are shown. The second remainder appears only when the first is zero: 1
        // day 0 h 5 min gives "day + minute", while 1 day 2 h 5 min drops the minutes.
        return when {
            remainingUnit1Count > 0 -> a(languagesHelper, unit1, a(languagesHelper, remainingUnit1Count, remainingUnit1Key))
            remainingUnit2Count > 0 -> a(languagesHelper, unit1, a(languagesHelper, remainingUnit2Count, remainingUnit2Key))
            else -> unit1
        }
    }
}
