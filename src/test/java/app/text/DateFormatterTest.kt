/*
 * Exercises the DateFormatter singleton: parsing ISO server timestamps with or without fractional
 * seconds, and writing the numeric date, the date-time form and the Russian genitive month forms.
 */
package app.text

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class DateFormatterTest {
    private val formatter = DateFormatter.INSTANCE

    @Test
    fun parsesServerTimestampsWithAndWithoutMilliseconds() {
        assertEquals("05.03.2024", formatter.formatDateString("2024-03-05T10:20:30Z"))
        assertEquals("05.03.2024", formatter.formatDateString("2024-03-05T10:20:30.123Z"))
        // A string already in dd.MM.yyyy display form is not an ISO timestamp, so the formatter
        // gives null instead of throwing.
        assertNull(formatter.formatDateString("05.03.2024"))
        assertNull(formatter.parseIsoDate(null))
    }

    @Test
    fun writesDatesForListsAndTheFullRussianForm() {
        // Calendar.set leaves the seconds and milliseconds of the current time in place. The
        // formats checked here stop at minutes, so those leftovers do not matter.
        val date = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 14, 7) }.time
        assertEquals("05.03.2024, 14:07", formatter.formatDateTime(date))
        assertEquals("05 марта 2024", formatter.formatFullDate(date))
        val october = Calendar.getInstance().apply { set(2023, Calendar.OCTOBER, 1) }.time
        assertEquals("октября", formatter.formatMonthName(october))
    }
}
