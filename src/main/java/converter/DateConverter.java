package converter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Room type converter for the TEXT date columns: a Date is stored as its UTC time to the
 * millisecond, "yyyy-MM-dd HH:mm:ss.SSS", so stored dates sort in time order. Null stays null.
 */
public final class DateConverter {
    private static SimpleDateFormat format() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public String toTimestamp(Date date) {
        return date == null ? null : format().format(date);
    }

    public Date toDate(String value) {
        if (value == null) {
            return null;
        }
        try {
            return format().parse(value);
        } catch (ParseException e) {
            throw new IllegalArgumentException("Not a stored date: " + value, e);
        }
    }
}
