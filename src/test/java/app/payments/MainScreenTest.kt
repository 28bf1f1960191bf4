/*
 * Exercises the home screen and the screens reached from it through AppSession. The tests check
 * what the server stored by reading it back through the app's own Koin-provided APIs. home opens
 * the home screen and waits for its amount to load before anything else is asserted, because every
 * label checked depends on that data. main re-reads an account's info after a UI action. Pushes
 * are delivered through the activity controller's newIntent with TypeId, AccountId and NotifyId
 * extras.
 */
package app.payments

import account.ui.AccountInfoFragment
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.accounts.AddAccountFragment
import app.orders.RequestsFragment
import app.payment3.PaymentServicesFragment
import app.request.close.CloseRequestFragment
import app.notice.NotificationFragment
import androidx.recyclerview.widget.RecyclerView
import app.network3.PreferencesStore
import app.network3.RemoteApi
import app.result.ApiResult
import checkout.CancelledScreen
import checkout.Dismiss
import com.google.android.material.switchmaterial.SwitchMaterial
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.pelveza.R
import ru.pelveza.ui.screen.main.bottomSheets.AccountsModalBottomSheet
import ru.pelveza.ui.screen.main.bottomSheets.SubscribeBottomSheet
import testsupport.AppSession
import testsupport.dialogButton
import testsupport.drawer
import ui.payment.webview.PaymentWebViewFragment

/** The home screen, opened as the drawer's first item opens it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    /**
     * The amount containing 533,15 marks the default account as loaded. The fragment is returned
     * cast so that tests can reach its child fragments.
     */
    private fun home(): MainScreenFragment {
        app.open(Dismiss())
        assertTrue(app.idle { app.text(R.id.text_payment_amount).contains("533,15") })
        return app.shown() as MainScreenFragment
    }

    /**
     * The cast fails unless getInfoList returns a Success, so a server error shows up as a test
     * failure here.
     */
    private fun main(account: String) = (runBlocking { app.koin.get<RemoteApi>().getInfoList(account) } as ApiResult.Success).data

    @Test
    fun homeShowsTheAccountItsRequestsAndTheMessageThatClosesOnTheServer() {
        home()
        assertEquals("Томская обл., г. Северск", app.text(R.id.text_account))
        assertEquals("Показания принимаются с 15 по 25 число", app.text(R.id.text_status))
        assertEquals("КВИТАНЦИЯ ЗА НОЯБРЬ 2026", app.text(R.id.button_current_epd))
        // The open request of the account, in the carousel.
        val requests = app.view<RecyclerView>(R.id.recycler_requests)
        assertTrue(app.idle { requests.adapter!!.itemCount == 1 })
        assertEquals(View.VISIBLE, app.view<View>(R.id.card_counter_message).visibility)
        assertEquals("20 декабря с 10:00 до 16:00 отключение горячей воды", app.text(R.id.text_counter_message))

        // The card hides at once, but its removal on the server is awaited by re-reading account
        // 100001 until notifyMessage is null.
        app.click(R.id.image_close_counter_message)
        assertEquals(View.GONE, app.view<View>(R.id.card_counter_message).visibility)
        assertTrue(app.idle { main("100001").notifyMessage == null })
    }

    @Test
    fun aPushAboutChargesLeadsFromHomeToTheNotifications() {
        // The push intent arrives before home opens; home then goes on to the notifications.
        app.controller.newIntent(Intent().putExtra("TypeId", 3).putExtra("AccountId", "100001").putExtra("NotifyId", "n3"))
        app.open(Dismiss())
        assertTrue(app.idle { app.shown() is NotificationFragment })
    }

    @Test
    fun aPushOnAnotherScreenGoesBackToHomeAsThePinOpenedItAndOnToTheNotifications() {
        // Here the push arrives while the support screen is shown and no home is opened
        // afterwards, so the app itself must route back through home.
        app.open(CancelledScreen())
        app.drawer(R.id.menu_support)
        app.controller.newIntent(Intent().putExtra("TypeId", 3).putExtra("AccountId", "100001").putExtra("NotifyId", "n3"))
        assertTrue(app.idle { app.shown() is NotificationFragment })
    }

    @Test
    fun requestsListsTheAccountsOpenAndClosedRequestsAndADetailComesBackToIt() {
        home()
        app.click(R.id.request)
        val list = app.view<RecyclerView>(R.id.recycler_requests)
        // The fragment and both rows, the open and the closed request, are awaited together
        // because the list fills after the screen appears.
        assertTrue(app.idle { app.shown() is RequestsFragment && list.adapter!!.itemCount == 2 })
        app.clickRow(list, 1)
        assertTrue(app.idle { app.shown() is CloseRequestFragment })
        // Back from the detail must return to the requests list.
        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is RequestsFragment })
    }

    @Test
    fun theAccountPickersButtonOpensAddingAnAccount() {
        val home = home()
        // A second tap before the sheet is up shows the one sheet.
        app.view<View>(R.id.fab_select_invoice).performClick()
        app.click(R.id.fab_select_invoice)
        // single() throws if the double tap added two sheets.
        val sheet = home.childFragmentManager.fragments.filterIsInstance<AccountsModalBottomSheet>().single()
        // The click is scoped to the sheet's view because the button lives inside the sheet.
        app.click(R.id.button_accounts_action, sheet.requireView())
        assertTrue(app.idle { app.shown() is AddAccountFragment })
    }

    @Test
    fun thePaymentServicesLinkOpensThePaymentForServices() {
        home()
        app.click(R.id.payment_service_button)
        assertTrue(app.idle { app.shown() is PaymentServicesFragment })
    }

    @Test
    fun theToolbarIconOpensTheNotifications() {
        home()
        // The menu item with id action_auto_pay is invoked directly on the toolbar menu.
        app.view<Toolbar>(R.id.toolbar_main).menu.performIdentifierAction(R.id.action_auto_pay, 0)
        assertTrue(app.idle { app.shown() is NotificationFragment })
    }

    @Test
    fun makingTheShownAccountMainSetsItCurrentOnTheServerKeepsTheOthersAndHomeShowsIt() {
        // With the stored token set to 100002 before home opens, home shows that account's 198,60.
        app.koin.get<PreferencesStore>().setAuthToken("100002")
        app.open(Dismiss())
        assertTrue(app.idle { app.text(R.id.text_payment_amount).contains("198,60") })
        app.click(R.id.text_templates)
        assertTrue(app.idle { app.shown() is AccountInfoFragment })
        app.view<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.set_main, 0)
        // Confirms the dialog shown before the account is made main.
        app.dialogButton(DialogInterface.BUTTON_POSITIVE)
        assertTrue(app.idle { app.shown() is MainScreenFragment })
        assertEquals("100002", app.login.accountId)
        assertTrue(app.idle { app.text(R.id.text_payment_amount).contains("198,60") })
        // A fresh login reads the server's state: 100002 is now current, and both accounts are
        // still listed.
        val user = (runBlocking { app.koin.get<RemoteApi>().login("ivanova@example.com", "Ivanova2024") } as ApiResult.Success).data
        assertEquals("100002", user.currentAccountId)
        assertEquals(2, user.accountList!!.size)
    }

    @Test
    fun anotherAccountIsChosenFromTheSheetAndPayingByCardOpensTheBankPage() {
        val home = home()
        app.click(R.id.fab_select_invoice)
        val sheet = home.childFragmentManager.fragments.filterIsInstance<AccountsModalBottomSheet>().single()
        // Row 1 of the sheet's accounts list is account 100002, which PreferencesStore then holds
        // under deviceId.
        app.clickRow(sheet.requireView().findViewById(R.id.accounts_list), 1)
        assertTrue(app.idle { app.text(R.id.text_payment_amount).contains("198,60") })
        assertEquals("100002", app.koin.get<PreferencesStore>().deviceId)

        app.click(R.id.button_pay)
        // The payment methods sheet is taken as home's last child fragment, the one the pay button
        // just added.
        val methods = home.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.payment_methods_list)
        // Clicks the button inside row 0, not the row itself, and exactly one payment order then
        // reaches the server.
        app.clickRow(methods, 0, R.id.payment_method_button)
        assertTrue(app.idle { app.shown() is PaymentWebViewFragment })
        assertEquals(1, app.server.paymentOrders().size)
    }

    @Test
    fun theInvoiceSubscriptionIsSavedOnTheServerAndItsRefusalShown() {
        val home = home()
        // Each call reopens the subscribe sheet, and last() takes the sheet that this call added.
        fun subscribe(email: Boolean, noPrint: Boolean) {
            app.click(R.id.button_subscribe_epd)
            val sheet = home.childFragmentManager.fragments.filterIsInstance<SubscribeBottomSheet>().last().requireView()
            sheet.findViewById<SwitchMaterial>(R.id.switch_email_invoice).isChecked = email
            sheet.findViewById<SwitchMaterial>(R.id.switch_no_print).isChecked = noPrint
            app.click(R.id.button_subscribe_confirm, sheet)
            // Lets the request and any dialog settle before the next call or assertion.
            app.idle()
        }
        subscribe(email = false, noPrint = true)
        // Refusing paper without e-mail brings up a dialog whose text starts with this warning.
        assertTrue(app.idle { app.dialogMessage()?.startsWith("Отказаться от бумажной квитанции") == true })
        subscribe(email = true, noPrint = true)
        // With e-mail on, the refusal is saved, and the account's noPrint on the server becomes
        // true.
        assertTrue(app.idle { main("100001").noPrint == true })
    }
}
