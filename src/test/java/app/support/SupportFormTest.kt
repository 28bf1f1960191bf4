/*
 * Walks through the support letter form opened from the drawer. The form is prefilled from the
 * account data, submitting marks blank fields and a malformed e-mail, and the letter goes to a
 * company picked from a list. The home screen is opened first, because the prefill needs the
 * config that screen loads into the activity's view model. Every server answer is awaited with
 * app.idle.
 */
package app.support

import android.widget.CheckBox
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** The drawer's letter to the management company, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportFormTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun theFormComesFilledFromTheAccountMarksWhatIsMissingAndReachesThePickedCompany() {
        // The account's details come with the home screen.
        app.drawer(R.id.menu_home)
        // The form is opened only once config is set, so the prefill check below has data to
        // compare against.
        assertTrue(app.idle { app.activity.viewModel.config != null })
        app.drawer(R.id.menu_payments)
        // This order matches both expected lists below: tenant, surname, address, pay code,
        // e-mail, phone, message.
        val fields = listOf(R.id.tenant_layout, R.id.surname_layout, R.id.address_layout, R.id.pay_code_layout, R.id.email_layout, R.id.phone_layout, R.id.message_layout)
        assertEquals(listOf("УК «Северный квартал»", "Иванов Пётр Олегович", "Томская обл., г. Северск ул. Лесная, д. 5, кв. 12", "7710000011", "ivanova@example.com", "", ""),
            fields.map { app.field(it).text.toString() })
        // Clearing the surname leaves three blanks together with the empty phone and message,
        // which gives exactly the three errors expected next. Fields that hold text report a null
        // error.
        app.type(R.id.surname_layout, "")
        app.click(R.id.submit_button)
        assertEquals(listOf(null, "Заполните поле", null, null, null, "Заполните поле", "Заполните поле"), fields.map { app.error(it) })

        // What is typed before the company is picked stays, and is what is sent.
        app.type(R.id.surname_layout, "Иванова")
        app.type(R.id.message_layout, "Когда дадут воду?")
        // Clicking the tenant field opens the company list, and index 1 picks its second row.
        app.field(R.id.tenant_layout).performClick()
        app.row(R.id.recycler_tenants, 1).performClick()
        assertTrue(app.idle { app.field(R.id.tenant_layout).text.toString() == "ТСЖ «Речной»" })
        // Picking a company must not reset typed input, so the surname and the message keep what
        // was typed before the pick.
        assertEquals(listOf("Иванова", "Когда дадут воду?"), listOf(R.id.surname_layout, R.id.message_layout).map { app.field(it).text.toString() })
        // An address with no domain gets through the blank check but is refused in a dialog rather
        // than on the field. The phone number goes into the inner phone_edit_text.
        app.type(R.id.email_layout, "ivanova@")
        app.type(R.id.phone_edit_text, "9135551234")
        app.view<CheckBox>(R.id.agree_checkbox).isChecked = true
        app.click(R.id.submit_button)
        assertTrue(app.idle { app.dialogMessage() == "Некорректный e-mail" })
        app.type(R.id.email_layout, "ivanova@example.com")
        app.click(R.id.submit_button)
        // The snackbar names the picked company and the request number, which is the first one
        // here.
        assertTrue(app.idle { app.snackbar() == "Обращение № 1 отправлено в ТСЖ «Речной»" })
    }
}
