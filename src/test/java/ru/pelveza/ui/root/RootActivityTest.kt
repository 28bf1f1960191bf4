/*
 * Tests RootActivity as the launcher starts it, on App's Koin and ServerStandIn, with two set-ups.
 * start builds the activity directly over a ServerLogin session, and home uses an AppSession
 * already on the home screen. Each test uses one of them, and stop resets App's enabled flag and
 * closes whichever set-up was made. The tests cover login, the demo switch, the PIN start with its
 * push token, drawer navigation, offline switching, back inside the payment check, the bank app's
 * return link and a tap on a push notification.
 */
package ru.pelveza.ui.root

import account.model.LoginFragment
import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.counters.CountersFragment
import app.invoice.share.ShareFragment
import app.network3.RemoteApi
import app.notice.NotificationFragment
import app.payment2.PaymentFragment
import app.payments.MainScreenFragment
import app.pin2.PinFragment
import app.pin3.PinSetupFragment
import app.request.CreateRequestFragment
import app.result.ApiResult
import app.settings.SettingsFragment
import app.support.TenantFormFragment
import app.vallatro.VallaTroFragment
import checkout.CheckoutScreen
import checkout.Dismiss
import androidx.lifecycle.ViewModelProvider
import app.api.PaymentApi
import app.checkpay.CheckPayViewModel
import app.checkpay.PaymentCheckFragment
import ru.pelveza.data.entities.remote.CheckPayService
import ru.pelveza.data.entities.remote.PaymentCheckPayRequest
import app.network.NetworkStateBus
import app.network.NetworkStateChange
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import firebase.FirebaseStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import ru.pelveza.App
import ru.pelveza.R
import ru.pelveza.domain.services.FirebasePushMessagingService
import ru.terrakok.cicerone.NavigatorHolder
import testsupport.AppSession
import testsupport.ServerLogin

/** RootActivity as the launcher starts it, on App's Koin and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RootActivityTest {
    /**
     * Set only by start, together with root.
     */
    private lateinit var s: ServerLogin
    private lateinit var root: ActivityController<RootActivity>
    /**
     * Set only by home; a test uses either this or the start pair.
     */
    private lateinit var app: AppSession

    @After
    fun stop() {
        App.setEnabled(false)
        // If home made an AppSession, closing it is all that is needed. Otherwise the activity
        // built by start is destroyed before its ServerLogin is closed.
        if (::app.isInitialized) return app.close()
        root.pause().stop().destroy()
        s.close()
    }

    /** Logged in as a seed user, or logged out with a null [email]; the router's commands go to RootActivity. */
    private fun start(email: String?) {
        s = ServerLogin(email)
        // The holder's current navigator is dropped before the activity is built, so no other
        // navigator is attached when RootActivity sets its own.
        s.koin.get<NavigatorHolder>().removeNavigator()
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        // setup() takes the activity through to resumed, which begins the first navigation.
        root = Robolectric.buildActivity(RootActivity::class.java).setup()
    }

    /**
     * Polls the root container until its fragment is an F. The safe cast gives null in the
     * meantime, and s.await keeps waiting on that.
     */
    private inline fun <reified F : Fragment> await(): F = s.await { root.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? F }

    /**
     * Returns the latest dialog only while it is still showing, so a dismissed dialog reads as
     * null.
     */
    private fun dialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }

    /** The logged-in user's app on the home screen. */
    private fun home() {
        app = AppSession()
        app.open(Dismiss())
        // Waits until home is shown, so each test that calls this starts from the same screen.
        assertTrue(app.idle { app.shown() is MainScreenFragment })
    }

    /** The app is brought back by an intent (singleTask: the running activity gets it). */
    private fun reopen(intent: Intent) = app.controller.pause().newIntent(intent).resume()

    @Test
    fun theLoginFormShowsTheServersErrorForAWrongPasswordAndLogsASeedUserInToThePinSetUp() {
        start(email = null)
        val form = await<LoginFragment>().requireView()
        fun submit(password: String) {
            form.findViewById<TextInputLayout>(R.id.input_email).editText!!.setText("ivanova@example.com")
            form.findViewById<TextInputLayout>(R.id.input_password).editText!!.setText(password)
            form.findViewById<View>(R.id.button_login).performClick()
        }
        // The first password is wrong, so the server refuses it and its message appears in a
        // dialog.
        submit("Ivanova2025")
        assertEquals("Неверный e-mail или пароль", s.await { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() })
        // The dialog is closed before the retry with the right password.
        dialog()!!.dismiss()
        submit("Ivanova2024")
        // A correct first login leads to PIN set-up, not PIN entry.
        await<PinSetupFragment>()
    }

    @Test
    fun withTheDemoSwitchOnTheDemoAddressLogsInToThePinSetUp() {
        start(email = null)
        val form = await<LoginFragment>().requireView()
        // The demo switch (three taps on the logo) sends the requests under the staging path, which the stand-in serves.
        repeat(3) { form.findViewById<View>(R.id.demo_switch).performClick() }
        form.findViewById<TextInputLayout>(R.id.input_email).editText!!.setText("demo@account.example")
        form.findViewById<TextInputLayout>(R.id.input_password).editText!!.setText("Demo2024")
        form.findViewById<View>(R.id.button_login).performClick()
        // Reaching PIN set-up shows that the login under the switched path succeeded.
        await<PinSetupFragment>()
    }

    @Test
    fun aLoggedInStartAsksForThePinAndSendsThePushToken() {
        start(email = "ivanova@example.com")
        // With a stored login the start screen is PIN entry. The token check that follows polls
        // the server until the app has sent it.
        await<PinFragment>()
        // The server has the device's push token now, so a login no longer asks the app to resend it.
        s.await { (runBlocking { s.koin.get<RemoteApi>().login("ivanova@example.com", "Ivanova2024") } as ApiResult.Success).value.takeIf { it.resendPushId == false } }
    }

    @Test
    fun theDrawerOpensEachScreenOnceAndGivesWayToTheNoInternetScreenOffline() {
        home()
        val menu = app.view<NavigationView>(R.id.navigation_view).menu
        // linkedMapOf keeps this order, and it ends on home, so the home-item check below starts
        // from the home screen.
        val screens = linkedMapOf(
            R.id.menu_history to CountersFragment::class, R.id.menu_documents to PaymentFragment::class,
            R.id.menu_payments to TenantFormFragment::class, R.id.menu_statements to VallaTroFragment::class,
            R.id.menu_news to CreateRequestFragment::class, R.id.menu_settings to SettingsFragment::class,
            R.id.menu_chat to NotificationFragment::class, R.id.menu_support to ShareFragment::class,
            R.id.menu_home to MainScreenFragment::class,
        )
        assertEquals("Новое обращение", menu.findItem(R.id.menu_news).title.toString())
        // Each item must bring up its screen in turn. The class in the assertion message names the
        // one that failed.
        for ((item, screen) in screens) {
            menu.performIdentifierAction(item, 0)
            assertTrue(screen.toString(), app.idle { screen.isInstance(app.shown()) })
        }
        // The item of the screen shown opens nothing new.
        val homeScreen = app.shown()
        menu.performIdentifierAction(R.id.menu_home, 0)
        app.idle()
        // assertSame checks identity, so even a new instance of the same class would fail.
        assertSame(homeScreen, app.shown())

        // NetworkMonitor's changes: offline, the no-internet screen takes the drawer's place.
        fun online(isOnline: Boolean): List<Int> {
            // Posts straight to NetworkStateBus, then idles so RootActivity applies the change
            // before the visibilities are read.
            NetworkStateBus.events.post(NetworkStateChange(isOnline))
            app.idle()
            // Returns the drawer's visibility, then the visibility of the no-internet screen.
            return listOf(app.view<View>(R.id.root_drawer_layout).visibility, app.view<View>(R.id.screen_not_internet).visibility)
        }
        assertEquals(listOf(View.GONE, View.VISIBLE), online(false))
        // Going back online restores the drawer and hides the no-internet screen again.
        assertEquals(listOf(View.VISIBLE, View.GONE), online(true))
    }

    @Test
    fun backGoesThroughThePaymentChecksStepsBeforeLeavingItForHome() {
        home()
        // Requests the first step for service 501 from the server directly, then opens the check
        // screen with that response.
        val first = runBlocking { app.koin.get<PaymentApi>().checkPayment(PaymentCheckPayRequest("0", null, null, 0, listOf(CheckPayService(id = 501, pars = null)), null, null)) }
        app.open(CheckoutScreen((first as ApiResult.Success).data))
        // ViewModelProvider over the shown fragment returns the same view model instance the
        // screen uses, so changes made here reach the screen.
        val check = ViewModelProvider(app.shown()!!).get(CheckPayViewModel::class.java)
        // Sets the LS value and its edited flag directly, then validates and submits the step.
        check.parValues["LS"] = "4455667"
        check.editedPars["LS"] = true
        check.validate()
        check.submitStep()
        // The server's answer moves the check on to the summa step.
        assertTrue(app.idle { check.responseLive.value?.step == "summa" })
        app.activity.onBackPressed()
        // The first back goes from summa to step 1 and stays inside the same fragment. Only the
        // second back leaves it for home.
        assertTrue(app.idle { check.responseLive.value?.step == "1" })
        assertTrue(app.shown() is PaymentCheckFragment)
        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is MainScreenFragment })
    }

    @Test
    fun theBankAppsReturnLinkShowsItsVerdictOverThePaymentsAndClosingItGoesHome() {
        home()
        fun link(status: String): Dialog {
            // The link reaches the running activity as a VIEW intent, and its status parameter
            // chooses the verdict.
            reopen(Intent(Intent.ACTION_VIEW, Uri.parse("android-app://ru.pelveza/android-app/sberpayment/7?status=$status")))
            // Waits until a dialog is showing and returns it.
            return app.login.await { dialog() }
        }
        // Reads the verdict's title and the visibility of its failure message.
        fun verdict(d: Dialog) = listOf(d.findViewById<TextView>(R.id.title_payment_view).text.toString(),
            d.findViewById<View>(R.id.fail_message_payment_view).visibility)

        val paid = link("success")
        // On success the failure message is GONE, and the payments screen is behind the dialog.
        assertEquals(listOf("Оплата прошла успешно", View.GONE), verdict(paid))
        assertTrue(app.idle { app.shown() is PaymentFragment })
        paid.findViewById<View>(R.id.close_payment_view).performClick()
        assertTrue(app.idle { app.shown() is MainScreenFragment })
        // A failed status shows the other title with the failure message visible.
        assertEquals(listOf("Оплата не прошла", View.VISIBLE), verdict(link("fail")))
    }

    @Test
    fun aPushBuildsANotificationWhoseTapBringsRootActivityAndItsHomeScreenOpensTheNotifications() {
        home()
        val context = RuntimeEnvironment.getApplication()
        // Posting notifications on recent Android versions needs this runtime permission, so it is
        // granted first.
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The gcm.n keys make this a notification message with a title and a body. TypeId,
        // AccountId and NotifyId are the app's own data, and AccountId comes from the logged-in
        // account.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Отключение горячей воды")
            putString("gcm.n.body", "20 декабря с 10:00 до 16:00")
            putString("TypeId", "3")
            putString("AccountId", app.login.accountId)
            putString("NotifyId", "n3")
        }
        // Robolectric creates the service, and the message is handed straight to
        // onMessageReceived.
        Robolectric.setupService(FirebasePushMessagingService::class.java).onMessageReceived(RemoteMessage(push))
        // single() also checks that exactly one notification was posted.
        val notification = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Отключение горячей воды", notification.extras.getString(Notification.EXTRA_TITLE))
        // Robolectric gives back the intent wrapped by the content PendingIntent, and it must
        // target RootActivity.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RootActivity::class.java.name, tap.component!!.className)
        // Delivering that intent to the running activity takes it from home to the notifications
        // screen.
        reopen(tap)
        assertTrue(app.idle { app.shown() is NotificationFragment })
    }
}
