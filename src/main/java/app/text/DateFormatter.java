/*
 * Converts between Date values and fixed-pattern strings through static SimpleDateFormat
 * instances: ISO-8601 timestamps with or without milliseconds, day.month.year dates and
 * date-times, and a day, Russian genitive month name and year form. The format objects are shared
 * by all callers, and setTimeZone calls on them persist, so formatUtc changes how later
 * millisecond timestamps are parsed. Methods taking nullable input return null for null input, and
 * parsing returns null for text that does not parse.
 */
package app.text;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    private static final DateFormat DATE_FORMAT;
    private static final DateFormat DATE_TIME_FORMAT;
    private static final DateFormat DAY_FORMAT;
    public static final DateFormatter INSTANCE = new DateFormatter();
    private static final DateFormat ISO_FORMAT;
    private static final DateFormat ISO_MILLIS_FORMAT;
    private static final DateFormat MONTH_FORMAT;
    private static final DateFormat YEAR_FORMAT;

    static {
        DateFormat isoMillis = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        ISO_MILLIS_FORMAT = isoMillis;
        DateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        ISO_FORMAT = iso;
        DateFormat dateTime = new SimpleDateFormat("dd.MM.yyyy, HH:mm");
        DATE_TIME_FORMAT = dateTime;
        DateFormat dateOnly = new SimpleDateFormat("dd.MM.yyyy");
        DATE_FORMAT = dateOnly;
        DateFormat month = new SimpleDateFormat("MM");
        MONTH_FORMAT = month;
        DateFormat day = new SimpleDateFormat("dd");
        DAY_FORMAT = day;
        DateFormat year = new SimpleDateFormat("yyyy");
        YEAR_FORMAT = year;
    }

    private DateFormatter() {
    }

    public final String formatYear(Date date) {
        // yyyy prints the year padded to at least four digits.
        String format = YEAR_FORMAT.format(date);
        Intrinsics.checkNotNullExpressionValue(format, "year.format(date)");
        return format;
    }

    /**
     * Any length other than 20 goes to the millisecond pattern, for example a 24-character value
     * ending in .123Z. DateFormat.parse reads from the start and ignores trailing text, and a
     * ParseException or any other Throwable becomes null.
     */
    public final Date parseIsoDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            // 20 characters means the timestamp has no milliseconds part
            return (value.length() == 20 ? ISO_FORMAT : ISO_MILLIS_FORMAT).parse(value);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Sets UTC on the shared millisecond format before formatting, even when date is null. The
     * zone stays set, so later parseIsoDate calls on millisecond timestamps also read them as UTC.
     */
    public final String formatUtc(Date date) {
        DateFormat dateFormat = ISO_MILLIS_FORMAT;
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        return date == null ? null : dateFormat.format(date);
    }

    /**
     * Parses with parseIsoDate, then prints day.month.year; text that parseIsoDate rejects gives
     * null.
     */
    public final String formatDateString(String value) {
        Intrinsics.checkNotNullParameter(value, "string");
        Date parsed = parseIsoDate(value);
        return parsed == null ? null : DATE_FORMAT.format(parsed);
    }

    public final String formatDate(Date date) {
        return date == null ? null : DATE_FORMAT.format(date);
    }

    public final String formatDateTime(Date date) {
        DateFormat dateFormat = DATE_TIME_FORMAT;
        // Resets the format to the current default zone on every call, so a change of the device
        // zone is picked up.
        dateFormat.setTimeZone(TimeZone.getDefault());
        return date == null ? null : dateFormat.format(date);
    }

    /**
     * Joins the two-digit day, the genitive month name and the four-digit year with spaces; for
     * example, day 05 of month 03 gives "05 марта" followed by the year.
     */
    public final String formatFullDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        return DAY_FORMAT.format(date) + ' ' + formatMonthName(date) + ' ' + formatYear(date);
    }

    /**
     * The string switch compares hash codes first and then confirms with equals. For example, "03"
     * hashes to 48 * 31 + 51 = 1539, matches "03" and gives "марта". A month text outside 01 to 12
     * leaves null.
     */
    public final String formatMonthName(Date date) {
        String str = null;
        Intrinsics.checkNotNullParameter(date, "date");
        String month = MONTH_FORMAT.format(date);
        if (month != null) {
            switch (month.hashCode()) {
                case 1537:
                    if (month.equals("01")) {
                        str = "января";
                        break;
                    }
                    break;
                case 1538:
                    if (month.equals("02")) {
                        str = "февраля";
                        break;
                    }
                    break;
                case 1539:
                    if (month.equals("03")) {
                        str = "марта";
                        break;
                    }
                    break;
                case 1540:
                    if (month.equals("04")) {
                        str = "апреля";
                        break;
                    }
                    break;
                case 1541:
                    if (month.equals("05")) {
                        str = "мая";
                        break;
                    }
                    break;
                case 1542:
                    if (month.equals("06")) {
                        str = "июня";
                        break;
                    }
                    break;
                case 1543:
                    if (month.equals("07")) {
                        str = "июля";
                        break;
                    }
                    break;
                case 1544:
                    if (month.equals("08")) {
                        str = "августа";
                        break;
                    }
                    break;
                case 1545:
                    if (month.equals("09")) {
                        str = "сентября";
                        break;
                    }
                    break;
                case 1567:
                    if (month.equals("10")) {
                        str = "октября";
                        break;
                    }
                    break;
                case 1568:
                    if (month.equals("11")) {
                        str = "ноября";
                        break;
                    }
                    break;
                case 1569:
                    if (month.equals("12")) {
                        str = "декабря";
                        break;
                    }
                    break;
            }
            return str;
        }
        return str;
    }
}
