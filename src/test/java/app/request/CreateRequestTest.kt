/*
 * Covers the request form opened from the drawer and from a meter's message, and checks sent
 * requests by reading page 0 of the request list through RemoteApi. The second test makes a picked
 * file available through the nested Documents provider, registered under the external storage
 * documents authority. It feeds each picker result back to the activity so that the form attaches
 * the file. Both tests open home through the drawer first.
 */
package app.request

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.account.RequestData
import app.network3.RemoteApi
import app.result.ApiResult
import app.payments.MainScreenFragment
import checkout.OpenCounterEditorEvent
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.R
import testsupport.*
import java.io.File

/** A new request: the form, its type picker, its files and sending, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CreateRequestTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    private fun fill(phone: String) {
        app.type(R.id.field_contact_person, "Иванова Анна")
        app.type(R.id.field_comment, "Не работает домофон")
        app.type(R.id.contact_phone, phone)
    }

    /**
     * Fails on a non-Success result or a null list.
     */
    private fun requests() = (runBlocking { app.koin.get<RemoteApi>().getRequestList(0) } as ApiResult.Success).data.list!!

    @Test
    fun theDrawersFormMarksWhatIsMissingTakesThePickedTypeAndIsSent() {
        app.drawer(R.id.menu_home)
        // After home, the news item opens the request form with the type Обращение preset.
        app.drawer(R.id.menu_news)
        assertTrue(app.idle { app.shown() is CreateRequestFragment })
        assertEquals("Обращение", app.field(R.id.field_request_type).text.toString())
        app.click(R.id.button_submit)
        // Submitting the empty form gives the same missing-value message on all three fields.
        assertEquals(List(3) { "Заполните поле" }, listOf(R.id.field_contact_person, R.id.field_note, R.id.field_comment).map { app.error(it) })

        // The type picker offers one type per category.
        app.field(R.id.field_request_type).performClick()
        // Reads the names in rows 0 to 3 of the type list that the picker shows.
        val types = (0..3).map { app.row(R.id.recycler_request_types, it).text(R.id.request_type_name) }
        assertEquals(listOf("Аварийная", "Плановая", "Вопрос по начислениям", "Обращение"), types)
        // Picking row 1 sets the type and also reveals the subtype field.
        app.row(R.id.recycler_request_types, 1).performClick()
        assertTrue(app.idle { app.field(R.id.field_request_type).text.toString() == "Плановая" })
        assertEquals(View.VISIBLE, app.view<View>(R.id.field_select_subtype).visibility)

        fill("913555")
        app.click(R.id.button_submit)
        // A six-digit phone is refused, and the error appears on field_note.
        assertEquals("Неверное значение", app.error(R.id.field_note))
        app.type(R.id.contact_phone, "9135551234")
        app.click(R.id.button_submit)
        // The request is found by its comment once the server has it, and the ten digits come back
        // formatted as +7 (913) 555-12-34.
        assertTrue(app.idle { requests().any { it.text == "Не работает домофон" } })
        val sent = requests().first { it.text == "Не работает домофон" }
        assertEquals(listOf("Плановая", "Иванова Анна", "+7 (913) 555-12-34", "Принята"), listOf(sent.typeName, sent.name, sent.phoneNumber, sent.statusName))
    }

    @Test
    fun filesGoUpWithTheRequestTheServerRefusingAFourthAndTheSentFormGoesHome() {
        // Creates Download/act.pdf on Robolectric's external storage for the provider below to
        // describe.
        File(Environment.getExternalStorageDirectory(), "Download").mkdirs()
        File(Environment.getExternalStorageDirectory(), "Download/act.pdf").writeText("%PDF-1.4 act")
        // Registering Documents under this authority makes DOC resolve to it.
        Robolectric.setupContentProvider(Documents::class.java, "com.android.externalstorage.documents")
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // The attachment rules come with the home screen; a meter's message opens the form from there.
        app.drawer(R.id.menu_home)
        // The attachment rules arrive with home's config, so the form is opened only once config
        // is loaded.
        assertTrue(app.idle { app.activity.viewModel.config != null })
        // The RequestData carries the current account and the type name; the other fields get
        // fixed values.
        app.open(OpenCounterEditorEvent(RequestData(app.login.accountId, "u1", 1, 4, "", null, "", 4, "Обращение", null, "", "", null, "", "", null, "", "", 0)))
        fill("9135551234")
        repeat(4) {
            app.view<Toolbar>(R.id.toolbar_create_request).menu.performIdentifierAction(R.id.action_attach_file, 0)
            // Each attach action starts a picker for a result; the test takes that intent and
            // returns DOC as its data, as a picker would.
            val picker = shadowOf(app.activity).nextStartedActivityForResult
            shadowOf(app.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse(DOC)))
            app.idle()
        }
        // All four files are listed even though only three may be sent.
        assertEquals(4, app.view<RecyclerView>(R.id.recycler_files).adapter!!.itemCount)
        app.click(R.id.button_submit)
        assertTrue(app.idle { app.dialogMessage() == "Можно приложить не более 3 файлов" })
        // Removing row 3's file leaves three; the server accepts the request, and the form returns
        // home.
        app.click(R.id.button_remove_file, app.row(R.id.recycler_files, 3))
        app.click(R.id.button_submit)
        assertTrue(app.idle { app.shown() is MainScreenFragment })
        assertEquals("Иванова Анна", requests().first { it.text == "Не работает домофон" }.name)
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
        /**
         * The document id is primary:Download/act.pdf in encoded form, under the provider's
         * authority.
         */
        const val DOC = "content://com.android.externalstorage.documents/document/primary%3ADownload%2Fact.pdf"
    }
}
