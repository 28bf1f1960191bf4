/*
 * Tests MaskPatterns' input masks on real TextInputEditText fields. createEditor attaches a
 * watcher that reformats the field on every edit, and the watcher's mask tells isValidInput
 * whether every slot is filled. The helper functions type one key at a time at the cursor and
 * delete the character before it, so the watcher sees edits the way a keyboard makes them. After
 * each edit the test checks the field's text, the cursor position or the mask.
 */
package app.text

import android.view.ContextThemeWrapper
import app.inputmask.PatternSlots
import com.google.android.material.textfield.TextInputEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.pelveza.R

/** The phone and date fields as the request, support and payment-check screens set them up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MaskPatternsTest {
    /**
     * Each call builds a new field, so no mask or watcher carries over from one check to the next.
     */
    private fun field() = TextInputEditText(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * Inserts one character per call at selectionEnd, so the watcher runs once per key, just as it
     * does for typing.
     */
    private fun TextInputEditText.type(keys: String) = keys.forEach { text!!.insert(selectionEnd, it.toString()) }

    /**
     * Removes the one character just before the cursor, as a backspace key does.
     */
    private fun TextInputEditText.backspace() = text!!.delete(selectionEnd - 1, selectionEnd)

    @Test
    fun phoneFieldFormatsTypingAndIsValidOnlyWhenComplete() {
        val edit = field()
        val watcher = MaskPatterns.`createEditor$default`(PatternSlots.RUS_PHONE_NUMBER, edit, "", false, false, 24, null)
        val reported = mutableListOf<String>()
        watcher.setCallback(TextChangeListener { text: Any? -> reported.add(text as String) })
        assertEquals("", edit.text.toString())

        // The letter is dropped, and the +7 prefix, the brackets and the dash come from the mask.
        // The seven digits fill the form up to "+7 (999) 123-4".
        edit.type("999123a4")
        assertEquals("+7 (999) 123-4", edit.text.toString())
        // The number is not valid while any slot is still empty.
        assertFalse(MaskPatterns.isValidInput(watcher.mask))

        edit.type("5679")
        // After the first seven digits, 5, 6 and 7 fill the last three slots. The 9 has no slot
        // left and is discarded.
        assertEquals("+7 (999) 123-45-67", edit.text.toString())
        // The unformatted form keeps only the plus sign and the digits.
        assertEquals("+79991234567", watcher.mask.toUnformattedString())
        // The callback receives the formatted text, not the unformatted one.
        assertEquals("+7 (999) 123-45-67", reported.last())
        assertTrue(MaskPatterns.isValidInput(watcher.mask))

        // Backspace just after a dash removes the digit before it; typing puts it back in place.
        edit.setSelection(16)
        // Index 16 is just after the dash at 15. Deleting takes out the 5 at index 14, the 6 and 7
        // move left, and the cursor ends at 14.
        edit.backspace()
        assertEquals("+7 (999) 123-46-7", edit.text.toString())
        assertEquals(14, edit.selectionEnd)
        assertFalse(MaskPatterns.isValidInput(watcher.mask))
        // Typing at index 14 puts the 5 back between the 4 and the 6.
        edit.type("5")
        assertEquals("+7 (999) 123-45-67", edit.text.toString())

        // The stored number comes back formatted when the screen is opened again.
        val again = field()
        // The third argument is the stored value. Passing the last reported text restores the
        // field already formatted, with a complete mask.
        val restored = MaskPatterns.`createEditor$default`(PatternSlots.RUS_PHONE_NUMBER, again, reported.last(), false, false, 24, null)
        assertEquals("+7 (999) 123-45-67", again.text.toString())
        assertTrue(MaskPatterns.isValidInput(restored.mask))
    }

    @Test
    fun dateFieldTakesDigitsAsDdMmYyyy() {
        val edit = field()
        // The text is also set before createEditor, and passing the same value leaves it
        // unchanged.
        edit.setText("01.02.2024")
        val watcher = MaskPatterns.createEditor(MaskPatterns.getDateSlots(), edit, "01.02.2024")
        assertEquals("01.02.2024", edit.text.toString())
        assertTrue(MaskPatterns.isValidInput(watcher.mask))

        edit.text!!.clear()
        edit.type("3112")
        // The dot appears when the month digits arrive, and the year slots are still empty.
        assertEquals("31.12", edit.text.toString())
        assertFalse(MaskPatterns.isValidInput(watcher.mask))
        // The dash is not a digit and is dropped, so only 2023 fills the year.
        edit.type("-2023")
        assertEquals("31.12.2023", edit.text.toString())
        assertTrue(MaskPatterns.isValidInput(watcher.mask))
    }
}
