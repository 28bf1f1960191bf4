/*
 * Opens the request form with a request of type 1 and no subtype. The same RequestData object is
 * then passed to DetailsCommand to open the subtype list. The test checks the two offered subtypes
 * and clicks one. Because the object is shared, the pick is checked in the request itself: its
 * subtype name and an id that matches the name.
 */
package app.itemlist

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.RequestData
import app.request.CreateRequestFragment
import checkout.DetailsCommand
import checkout.OpenCounterEditorEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession

/** The subtype picker of the request form, against the server stand-in's request types. */
@RunWith(RobolectricTestRunner::class)
class ItemListTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theSubjectsSubtypesAreOfferedAndTheOnePickedGoesBackIntoTheForm() {
        val request = RequestData("100001", "u1", 0, 1, "", 11, "Водоснабжение", 1, "Аварийная",
            null, "", "", null, "", "", null, "", "", 0)
        app.open(OpenCounterEditorEvent(request))
        app.open(DetailsCommand(request))
        val list = app.view<RecyclerView>(R.id.item_list)
        // Waits until the adapter has loaded both subtypes.
        assertTrue(app.idle { list.adapter?.itemCount == 2 })
        // Row 1 must be laid out before its holder can be read.
        app.idle { list.findViewHolderForAdapterPosition(1) != null }
        val names = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_name).text.toString() }
        // Compared as a set, so the order of the list does not matter.
        assertEquals(setOf("Протечка", "Нет воды"), names.toSet())

        app.clickRow(list, 1)
        assertTrue(app.idle { app.shown() is CreateRequestFragment })
        assertEquals(names[1], request.subTypeName)
        // The expected id follows whichever name is at position 1.
        assertEquals(if (names[1] == "Протечка") 111 else 112, request.subTypeId)
    }
}
