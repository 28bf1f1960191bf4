/*
 * Drives the payee search screen through AppSession: text typed into the search field either
 * changes the message view or fills the results list, and tapping a result row opens the payment
 * check. Results arrive asynchronously, so each step polls with app.idle before asserting. The
 * inputs go in a set order: input too short, then no match, then a match by name, then a match by
 * INN.
 */
package app.searchcompany

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.checkpay.PaymentCheckFragment
import checkout.SearchCompanyScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.AppSession
import testsupport.type

/** Finding a payee by INN or by name on the server stand-in, and going on to the payment check. */
@RunWith(RobolectricTestRunner::class)
class SearchCompanyTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun aPayeeFoundByInnOrNameOpensThePaymentCheck() {
        app.open(SearchCompanyScreen())
        val list = app.view<RecyclerView>(R.id.company_recycler_view)
        // The test expects a single character to bring the prompt text in the message view rather
        // than any results.
        app.type(R.id.search_company_edit_text, "7")
        assertTrue(app.idle { app.text(R.id.search_message_view) == "Введите ИНН или название получателя" })
        app.type(R.id.search_company_edit_text, "Нет такой")
        assertTrue(app.idle { app.text(R.id.search_message_view) == "Ничего не найдено" })
        app.type(R.id.search_company_edit_text, "Домофон")
        assertTrue(app.idle { list.adapter!!.itemCount == 1 })
        app.type(R.id.search_company_edit_text, "7017000111")
        // findViewHolderForAdapterPosition returns null until the list has laid the row out, so
        // the safe calls let idle keep polling until the row's service name can be read.
        assertTrue(app.idle { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.service_name)?.text == "Вывоз ТКО" })
        assertEquals(1, list.adapter!!.itemCount)
        app.clickRow(list, 0)
        assertTrue(app.idle { app.shown() is PaymentCheckFragment })
    }
}
