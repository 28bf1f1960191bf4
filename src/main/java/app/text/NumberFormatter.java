package app.text;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Formats a meter reading for display and for editing: no grouping, a point as the decimal
 * separator and at most three decimals, so 112.4 gives "112.4" and 15230.0 gives "15230". The text
 * parses back as a double when the user edits it. A null value gives an empty string.
 */
public final class NumberFormatter {
    public static final NumberFormatter INSTANCE = new NumberFormatter();

    private NumberFormatter() {
    }

    public final String format(Double value) {
        if (value == null) {
            return "";
        }
        DecimalFormat format = new DecimalFormat("0.###", DecimalFormatSymbols.getInstance(Locale.US));
        return format.format(value);
    }
}
