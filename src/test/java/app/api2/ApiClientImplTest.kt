/*
 * Writes each value through ApiClientImpl and reads it back through a second instance, so the
 * values must come from storage rather than memory. It then checks that none of them appears as
 * plain text among the stored preference values.
 */
package app.api2

import app.exception.IntegrityException
import crypto.keystore.KeyStoreCipher
import keystore.KeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientImplTest {
    @Test
    fun readsEachValueUnderTheNameItIsWrittenUnderAndKeepsThemEncrypted() {
        KeyStoreStandIn.install()
        val context = RuntimeEnvironment.getApplication()
        val store = ApiClientImpl(context, KeyStoreCipher(context))
        // As log-in and PIN set-up write them (AuthRepositoryImpl).
        store.setLocale("session-1")
        // Setter and getter names do not match: setLocale is read back as email, setRegion as both
        // token and userId, and setAuthToken as deviceId.
        store.setRegion("user-7")
        store.setAuthToken("account-42")
        store.setPin("12345")
        // setValue takes the value first and the key second, and getPreference on a key never
        // written throws IntegrityException.
        store.setValue("device-token", "12345")
        store.setLoggedIn(true)

        val again = ApiClientImpl(context, KeyStoreCipher(context))
        assertEquals("session-1", again.email)
        assertEquals("user-7", again.token)
        assertEquals("user-7", again.userId)
        assertEquals("account-42", again.deviceId)
        assertEquals("12345", again.pin)
        assertEquals("device-token", again.getPreference("12345"))
        assertThrows(IntegrityException::class.java) { again.getPreference("54321") }
        assertEquals(true, again.loggedInObservable.value)

        // Mode 0 is MODE_PRIVATE, and only the stored values are searched, not the keys.
        val stored = context.getSharedPreferences("app_preferences", 0).all.values.joinToString()
        listOf("session-1", "user-7", "account-42", "12345", "device-token")
            .forEach { assertFalse(it, stored.contains(it)) }
    }
}
