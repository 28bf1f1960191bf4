package app.request

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import androidx.lifecycle.ViewModelProvider
import app.R
import app.account.RequestData
import app.account.RequestTypeData
import app.network3.AppApi
import app.payment.ItemFile
import app.remote.DashboardRepository
import app.api.TicketService
import app.ui.RequestViewModel
import checkout.OpenCounterEditorEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin
import java.io.File

/** Creating a request: the type picker and the form's view model, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateRequestTest {
    private lateinit var s: ServerLogin
    private val host by lazy { Robolectric.buildActivity(Host::class.java).setup().get() }

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    /** A new request as the app starts one (SearchRepository.loadInitialItems). */
    private fun newRequest(typeId: Int, typeName: String, categoryId: Int) = RequestData(
        s.accountId, "u1", 1, categoryId, "", null, "", typeId, typeName, null, "", "", null, "", "", null, "", "", 0
    )

    private fun form() = ViewModelProvider(host, UploadViewModel.factory().invoke()).get(UploadViewModel::class.java)

    @Test
    fun thePickerShowsOneTypePerCategoryAndHandsThePickToTheForm() {
        runBlocking { (s.koin.get<TicketService>() as DashboardRepository).insertWishlist() }
        val picker = ViewModelProvider(host, RequestViewModel.getFactory().invoke() as ViewModelProvider.Factory)
            .get(RequestViewModel::class.java)
        picker.results.observeForever { }
        val types = picker.filterTypes(s.await { picker.results.value as List<*>? }) as List<RequestTypeData>
        assertEquals(listOf("Аварийная", "Плановая", "Вопрос по начислениям", "Обращение"), types.map { it.typeName })

        val request = newRequest(4, "Обращение", 4).apply { subjectName = "Старая тема" }
        picker.setSelectedItem(request)
        picker.submitSelection(types[1])
        val opened = (s.await { s.commands.lastOrNull() } as Forward).screen as OpenCounterEditorEvent
        val passed = opened.fragment.arguments!!.getBinder("default_bundle_key").let { (it as app.sheet.ValueBinder).value as RequestData }
        assertEquals(listOf(2, 2, "Плановая", ""), listOf(passed.typeId, passed.categoryId, passed.typeName, passed.subjectName))
    }

    @Test
    fun aFilledFormUploadsItsFileAndSendsTheRequest() {
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Download/act.pdf").writeText("%PDF-1.4 act")
        Robolectric.setupContentProvider(Documents::class.java, "com.android.externalstorage.documents")
        val form = form()
        form.setItem(newRequest(4, "Обращение", 4))
        form.setDescription("Иванова Анна")
        form.setName("Не работает домофон в подъезде")
        form.setOrderNumber("+7 (913) 555-12-34")
        form.setFilteringEnabled(true)
        form.addItem(ItemFile(Uri.parse(DOC), null, null, null, "application/pdf", 14, null))
        assertTrue(form.isFormValid())

        // After the send the request list is loaded again into the cache.
        val requests = s.koin.get<AppApi>().getFiltered(s.accountId).apply { observeForever { } }
        val sent = s.await { requests.value?.firstOrNull { it.text == "Не работает домофон в подъезде" } }
        assertTrue(form.items.value!!.single().fileId.isNotEmpty())
        assertEquals(listOf("Иванова Анна", "+7 (913) 555-12-34", "Принята"), listOf(sent.name, sent.phoneNumber, sent.statusName))
    }

    @Test
    fun missingFieldsAreMarkedAndTheServersRefusalIsShown() {
        val form = form()
        form.setItem(newRequest(4, "Обращение", 4))
        form.setOrderNumber("+7 (913) 555")
        assertFalse(form.isFormValid())
        assertEquals(listOf(R.string.error_invalid, R.string.error_required, R.string.error_required),
            listOf(form.orderError.value, form.nameError.value, form.descriptionError.value))
        assertTrue(s.commands.isEmpty())

        // A type the server does not offer: the form is valid, the server refuses it.
        form.setItem(newRequest(99, "Неизвестная", 4))
        form.setDescription("Иванова Анна")
        form.setName("Текст")
        form.setFilteringEnabled(true)
        form.errorMessage.observeForever { }
        assertTrue(form.isFormValid())
        assertEquals("Выберите тип заявки из списка", s.await { form.errorMessage.value })
        assertTrue(s.commands.isEmpty())
    }

    /** The phone's documents: one PDF in external storage, as the file picker returns it. */
    class Documents : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor =
            MatrixCursor(arrayOf("_display_name", "_size")).apply { addRow(arrayOf<Any>("act.pdf", 12L)) }
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    companion object {
        const val DOC = "content://com.android.externalstorage.documents/document/primary%3ADownload%2Fact.pdf"
    }
}
