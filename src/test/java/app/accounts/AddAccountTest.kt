/*
 * Drives the add-account screen through an AppSession. With nothing typed, the add button shows a
 * fill-in dialog. A wrong surname is refused. The right surname shows the success layout, makes
 * the new account current, and adds the account to the list that RemoteApi returns.
 */
package app.accounts

import android.view.View
import app.network3.RemoteApi
import app.result.ApiResult
import checkout.OpenPaymentMethods
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import testsupport.*

/** Adding an account by its number and the owner's surname, opened as the home screen opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AddAccountTest {
    // JUnit builds a new instance for each test, so each test gets its own session, which close
    // ends.
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun anAccountIsAddedOnlyWithItsOwnersSurnameAndBecomesCurrent() {
        app.open(OpenPaymentMethods())
        app.click(R.id.button_add)
        assertEquals("Заполните номер лицевого счёта и фамилию", app.dialogMessage())
        app.type(R.id.input_account_number, "7720000022")
        assertFalse(app.view<View>(R.id.button_add).isEnabled)

        app.type(R.id.input_second_name, "Петров")
        app.click(R.id.button_add)
        // Unlike the empty-field dialog, this one is checked through app.idle, so it may appear
        // only after work that the click starts.
        assertTrue(app.idle { app.dialogMessage() == "Фамилия не совпадает с указанной в лицевом счёте" })

        app.type(R.id.input_second_name, "Козлова")
        app.click(R.id.button_add)
        assertTrue(app.idle { app.view<View>(R.id.layout_add_account_success).visibility == View.VISIBLE })
        assertEquals("Лицевой счёт 7720000022 добавлен", app.snackbar())
        assertEquals("300002", app.login.accountId)
        val accounts = (runBlocking { app.koin.get<RemoteApi>().getAccountsList() } as ApiResult.Success).data.list!!
        // The codes are compared as sets, so the list's order does not matter, and the two
        // accounts that were already there must remain.
        assertEquals(setOf("7710000011", "7710000022", "7720000022"), accounts.map { it.payCode }.toSet())
    }
}
