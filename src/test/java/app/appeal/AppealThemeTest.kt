/*
 * Runs the request form's theme picker through an AppSession. The first test opens the form with a
 * filled RequestData and taps the theme field. It checks which themes are listed and which one is
 * marked, picks the other one and reads the form fields back. The second test binds one
 * AppealItemViewHolder several times to items with different checked states, as a recycled row
 * would be. Nothing reaches the listener until the radio button is actually clicked. Each test
 * gets its own session, closed after it.
 */
package app.appeal

import android.view.LayoutInflater
import android.widget.CompoundButton
import app.account.RequestData
import app.payment.ItemTypeRequest
import app.request.CreateRequestFragment
import checkout.OpenCounterEditorEvent
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** Picking the theme (subject) of a request of the chosen type, from the request form, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppealThemeTest {
    // JUnit makes a new instance for every test method, so each test starts with a fresh session.
    private val app = AppSession()

    // @After runs even when an assertion fails, so the session is always closed.
    @After
    fun close() = app.close()

    @Test
    fun theThemesOfTheTypesCategoryAreListedAndThePickGoesBackToTheForm() {
        // A planned request ("Плановая", category 2) whose theme was "Сантехника".
        app.open(OpenCounterEditorEvent(RequestData(app.login.accountId, "u1", 1, 2, "", 21, "Сантехника", 2, "Плановая", 211, "Замена смесителя", "", null, "", "", null, "", "", 0)))
        // Tapping the second field of the form opens the list of themes for the request's type.
        app.field(R.id.field_second).performClick()
        val themes = (0..1).map { app.row(R.id.recycler_view, it) }
        // Only the theme already in the request ("Сантехника", id 21) should have its radio
        // checked.
        assertEquals(listOf("Сантехника" to true, "Благоустройство" to false),
            themes.map { it.text(R.id.text_name) to it.findViewById<CompoundButton>(R.id.radio_button).isChecked })

        themes[1].performClick()
        assertTrue(app.idle { app.shown() is CreateRequestFragment })
        // The type stays, the theme becomes the one picked, and the subtype field is expected
        // empty although the request had a subtype.
        assertEquals(listOf("Плановая", "Благоустройство", ""), listOf(R.id.field_request_type, R.id.field_second, R.id.field_select_subtype).map { app.field(it).text.toString() })
    }

    @Test
    fun aRecycledRowReportsOnlyTheUsersPick() {
        // With no parent the row belongs to no list, so the holder can be bound again and again by
        // hand.
        val row = LayoutInflater.from(app.activity).inflate(R.layout.item_theme_appeal, null)
        val holder = AppealItemViewHolder(row)
        val picked = mutableListOf<String>()
        val listener: (Any?, Any?) -> Unit = { item, _ -> picked += (item as ItemTypeRequest).name }
        holder.bind(ItemTypeRequest(21, "Сантехника", false), listener)
        // Bound again to another, selected item: setting its mark reports nothing.
        holder.bind(ItemTypeRequest(22, "Благоустройство", true), listener)
        // After three binds, including one to a checked item, any report of a programmatic check
        // change would already be in picked.
        holder.bind(ItemTypeRequest(21, "Сантехника", false), listener)
        assertEquals(emptyList<String>(), picked)
        // Only this real click reports, and it reports the item bound last.
        row.findViewById<CompoundButton>(R.id.radio_button).performClick()
        assertEquals(listOf("Сантехника"), picked)
    }
}
