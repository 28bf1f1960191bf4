package app.support

import androidx.lifecycle.ViewModelProvider
import app.account.TenantData
import app.resources.StringIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import testsupport.ServerLogin

/** The support form's view model against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportFormTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun anEmptyFormMarksEveryFieldAndAFilledOneReachesTheCompany() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val form = ViewModelProvider(host, SupportViewModel.getFactory().invoke()).get(SupportViewModel::class.java)
        // The form's tenant list comes from the server when the form opens.
        form.validityState.observeForever { }
        form.loadCurrentState()
        assertEquals(listOf("1", "2"), s.await { form.validityState.value?.takeIf { it.isNotEmpty() } }.map { it.tenantId })

        form.validate()
        val errors = listOf(form.tenantErrorEvents, form.nameErrorEvents, form.emailErrorEvents, form.phoneErrorEvents,
            form.cityErrorEvents, form.messageErrorEvents, form.subjectErrorEvents).map { it.value }
        assertEquals(List(7) { StringIds.fieldRequired }, errors)

        form.getMessageEvents().observeForever { }
        form.setTenant(TenantData("1", "УК «Северный квартал»"))
        form.setName("Иванова")
        form.setAddress("ул. Лесная, д. 5, кв. 12")
        form.setTenantCode("7710000011")
        form.setPhone("ivanova@example.com")
        form.setMessage("+7 (913) 555-12-34")
        form.setAgreed(true)
        form.setSubject("Когда включат горячую воду?")
        form.setValid(true)
        form.validate()
        assertEquals("Обращение № 1 отправлено в УК «Северный квартал»", s.await { form.getMessageEvents().value })
    }
}
