package ru.pelveza.ui.root

import account.model.LoginFragment
import android.Manifest
import android.app.Dialog
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.counters.CountersFragment
import app.events.EventBus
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
import checkout.OpenHome
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.RemoteMessage
import firebase.FirebaseStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetwork
import ru.pelveza.R
import ru.pelveza.domain.services.FirebasePushMessagingService
import ru.terrakok.cicerone.NavigatorHolder
import testsupport.ServerLogin

/** RootActivity as the launcher starts it, on App's Koin and the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RootActivityTest {
    private lateinit var s: ServerLogin
    private lateinit var root: ActivityController<RootActivity>

    @After
    fun stop() {
        root.pause().stop().destroy()
        s.close()
    }

    /** Logged in as [email] (a seed user), or logged out; the router's commands go to RootActivity. */
    private fun start(email: String? = "ivanova@example.com"): RootActivity {
        s = ServerLogin(email)
        s.koin.get<NavigatorHolder>().removeNavigator()
        FirebaseStandIn.install(RuntimeEnvironment.getApplication())
        root = Robolectric.buildActivity(RootActivity::class.java).setup()
        return root.get()
    }

    private fun shown(): Fragment? = root.get().supportFragmentManager.findFragmentById(R.id.fragment_container)

    private inline fun <reified F : Fragment> await(): F = s.await { shown() as? F }

    private fun dialog(): Dialog? = (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing }

    private fun home() {
        s.koin.get<EventBus>().postSticky(OpenHome())
        await<MainScreenFragment>()
    }

    @Test
    fun theLoginFormShowsTheServersErrorForAWrongPasswordAndLogsASeedUserInToThePinSetUp() {
        start(email = null)
        val form = await<LoginFragment>().requireView()
        fun submit(password: String) {
            form.findViewById<TextInputLayout>(R.id.input_email).editText!!.setText("ivanova@example.com")
            form.findViewById<TextInputLayout>(R.id.input_password).editText!!.setText(password)
            form.findViewById<View>(R.id.button_login).performClick()
        }
        submit("Ivanova2025")
        assertEquals("Неверный e-mail или пароль", s.await { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString() })
        dialog()!!.dismiss()
        submit("Ivanova2024")
        await<PinSetupFragment>()
    }

    @Test
    fun aLoggedInStartAsksForThePinAndSendsThePushTokenThenTheDrawerOpensEachScreenWhileOnline() {
        val activity = start()
        await<PinFragment>()
        // The server has the device's push token now, so a login no longer asks the app to resend it.
        s.await { (runBlocking { s.koin.get<RemoteApi>().login("ivanova@example.com", "Ivanova2024") } as ApiResult.Success).value.takeIf { it.resendPushId == false } }

        home()
        val menu = activity.findViewById<NavigationView>(R.id.navigation_view).menu
        val screens = linkedMapOf(
            R.id.menu_history to CountersFragment::class, R.id.menu_documents to PaymentFragment::class,
            R.id.menu_payments to TenantFormFragment::class, R.id.menu_statements to VallaTroFragment::class,
            R.id.menu_news to CreateRequestFragment::class, R.id.menu_settings to SettingsFragment::class,
            R.id.menu_chat to NotificationFragment::class, R.id.menu_support to ShareFragment::class,
            R.id.menu_home to MainScreenFragment::class,
        )
        for ((item, screen) in screens) {
            menu.performIdentifierAction(item, 0)
            s.await { shown()?.takeIf { screen.isInstance(it) } }
        }
        // The item of the screen shown opens nothing new.
        val homeScreen = shown()
        menu.performIdentifierAction(R.id.menu_home, 0)
        s.await { true }
        assertSame(homeScreen, shown())

        // Offline, the no-internet screen takes the drawer's place; back online, the drawer returns.
        val callbacks = shadowOf(activity.getSystemService(ConnectivityManager::class.java)).networkCallbacks.toList()
        val network = ShadowNetwork.newInstance(1)
        fun visible() = listOf(R.id.root_drawer_layout, R.id.screen_not_internet).map { activity.findViewById<View>(it).visibility == View.VISIBLE }
        callbacks.forEach { it.onAvailable(network) }
        callbacks.forEach { it.onLost(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(false, true), visible())
        callbacks.forEach { it.onAvailable(network) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(true, false), visible())
    }

    @Test
    fun theBankAppsReturnLinkShowsItsVerdictOverThePaymentsAndClosingItGoesHome() {
        start()
        home()
        fun link(status: String): Dialog {
            root.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("android-app://ru.pelveza/android-app/sberpayment/7?status=$status"))).resume()
            return s.await { dialog() }
        }
        fun verdict(d: Dialog) = listOf(d.findViewById<TextView>(R.id.title_payment_view).text.toString(),
            d.findViewById<View>(R.id.fail_message_payment_view).visibility)

        val paid = link("success")
        assertEquals(listOf("Оплата прошла успешно", View.GONE), verdict(paid))
        await<PaymentFragment>()
        paid.findViewById<View>(R.id.close_payment_view).performClick()
        await<MainScreenFragment>()
        assertEquals(listOf("Оплата не прошла", View.VISIBLE), verdict(link("fail")))
    }

    @Test
    fun aPushBuildsANotificationThatOpensRootActivityWhoseHomeScreenOpensTheNotifications() {
        start()
        home()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "Отключение горячей воды")
            putString("gcm.n.body", "20 декабря с 10:00 до 16:00")
            putString("TypeId", "3")
            putString("AccountId", s.accountId)
            putString("NotifyId", "1")
        }
        Robolectric.setupService(FirebasePushMessagingService::class.java).onMessageReceived(RemoteMessage(push))
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Отключение горячей воды", notification.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(RootActivity::class.java.name, tap.component!!.className)
        root.pause().newIntent(tap).resume()
        await<NotificationFragment>()
    }
}
