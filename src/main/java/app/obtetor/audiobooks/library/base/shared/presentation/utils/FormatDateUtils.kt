/*
 * Parses ISO-8601-style timestamps into Calendars and turns them into display strings, comparisons
 * with the current time and countdowns. Every string-based method goes through toCalendar, which
 * normalizes a trailing Z and the offset colon before parsing. Only getFormattedDate catches
 * failures, logging them and returning an empty string. The others let parse errors propagate. Two
 * helpers format raw milliseconds instead.
 */
package app.obtetor.audiobooks.library.base.shared.presentation.utils

import android.text.format.DateFormat

import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object FormatDateUtils {

    const val DEFAULT_PATTERN_NEXT_DELIVERY_DATE_FORMAT = "dd/MM/yyyy"

    /**
     * Expects exactly three millisecond digits, which puts the offset colon at index 26, e.g.
     * "2021-03-04T05:06:07.890+00:00".
     */
    private const val DEFAULT_PATTERN_SIMPLE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ"

    @Throws(ParseException::class)
    fun toCalendar(iso8601string: String): Calendar {
        val calendar = GregorianCalendar.getInstance()
        // A UTC suffix becomes an explicit offset, e.g. "...890Z" turns into "...890+00:00".
        var string = iso8601string.replace("Z", "+00:00")
        try {
            // Drops the colon from the zone offset ("+00:00" -> "+0000"); an offset sent without
            // one ("+0000") is kept as it is.
            if (string[26] == ':') string = string.substring(0, 26) + string.substring(27)
        } catch (e: IndexOutOfBoundsException) {
            // Inputs shorter than 27 characters after the "Z" replacement fail here, reported at
            // offset 0.
            throw ParseException("Invalid length", 0)
        }
        val date =
            SimpleDateFormat(DEFAULT_PATTERN_SIMPLE_DATE_FORMAT).parse(string)
        // If parse yields null, the calendar still holds the current time from getInstance.
        if (date != null) {
            calendar.time = date
        }
        return calendar
    }

    @Throws(ParseException::class)
    fun getFormattedMonthName(date: String): String {
        // Formats the month name in Brazilian Portuguese and capitalizes it, e.g. a March date
        // gives "Março".
        return SimpleDateFormat(
            "MMMM",
            Locale("pt", "BR")
        ).format(toCalendar(date).time).capitalize(Locale("pt", "BR"))
    }

    fun getFormattedDate(
        date: String,
        dateFormat: String,
        tag: String = ""
    ): String {
        var formattedDate = ""
        try {
            val calendar = toCalendar(date)
            // Switching to UTC makes the output show UTC wall time rather than the device's time.
            calendar.timeZone = TimeZone.getTimeZone("UTC")
            formattedDate = DateFormat.format(dateFormat, calendar).toString()
        } catch (exception: Exception) {
            CrashlyticsUtils.logException(tag, throwable = exception)
        }
        return formattedDate
    }

    @Throws(ParseException::class)
    fun isAfterToday(iso8601string: String): Boolean {
        // Compares against the current moment, so a timestamp later today already counts as after.
        val today = Calendar.getInstance()
        return toCalendar(iso8601string).after(today)
    }

    fun isAlreadyPassed(audiobookDateString: String): Boolean {
        val now = Calendar.getInstance()
        val deliveryDate = toCalendar(audiobookDateString)
        return now.after(deliveryDate)
    }

    /**
     * The UTC zone does not change the milliseconds compared. The result is truncated toward zero,
     * e.g. 90 minutes left gives 1, and past dates go negative.
     */
    fun remainingTimeInHours(audiobookDateString: String): Long {
        val deliveryDate = toCalendar(audiobookDateString).timeInMillis
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val remaining = deliveryDate - now.timeInMillis
        return TimeUnit.MILLISECONDS.toHours(remaining)
    }

    fun remainingTimeInMinutes(audiobookDateString: String): Long {
        val deliveryDate = toCalendar(audiobookDateString).timeInMillis
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val remaining = deliveryDate - now.timeInMillis
        return TimeUnit.MILLISECONDS.toMinutes(remaining)
    }

    /**
     * Formats in the device's default time zone, unlike getFormattedDate.
     */
    fun getTradeFormattedDate(audiobookDateString: String): String {
        val deliveryDate = toCalendar(audiobookDateString)
        return DateFormat.format(DEFAULT_PATTERN_NEXT_DELIVERY_DATE_FORMAT, deliveryDate).toString()
    }

    fun convertToReadableDate(currentTime: Long): String {
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(currentTime))
    }

    /**
     * For example, 3,725,000 ms gives "1h 2m 5s". Zero parts are skipped, so 0 gives "", and a
     * trailing space is left when seconds are zero.
     */
    fun convertMillisecondToFormattedTime(timeInMillis: Long): String {
        var time = ""

        val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        instance.apply { this.timeInMillis = timeInMillis }

        // Minutes and seconds come from UTC fields; hours are the total whole hours.
        val hours = TimeUnit.MILLISECONDS.toHours(timeInMillis)
        val minutes = instance.get(Calendar.MINUTE)
        val seconds = instance.get(Calendar.SECOND)

        if (hours > 0)
            time += "${hours}h" + " "
        if (minutes > 0)
            time += "${minutes}m" + " "
        if (seconds > 0)
            time += "${seconds}s"

        return time
    }
}
