/*
 * Walks the invoices from the drawer. It checks the list's labels in order, then the preview, a
 * WebView that loads a PNG file from the cache's epd folder. Last it saves the PDF through the
 * toolbar's download menu into the public Downloads folder. The format menu opens in its own
 * window, so its ListView is found by searching the newest window's view tree.
 */
package app.invoice

import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
import app.invoice.download.InvoicePreviewFragment
import app.text.FileUtils
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.pelveza.R
import testsupport.*
import java.io.File

/** The drawer's invoices: the list, an invoice's preview and saving it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {
    /**
     * A fresh session for each test, closed after it.
     */
    private val app = AppSession()

    @After
    fun close() = app.close()

    @Test
    fun anInvoiceOfTheListIsPreviewedAsAnImageAndSavedAsAPdf() {
        app.drawer(R.id.menu_support)
        // The three newest invoices, newest first.
        val labels = (0..2).map { app.row(R.id.invoices_list, it).text(R.id.invoice_label) }
        assertEquals(listOf("Квитанция за ноябрь 2026", "Квитанция за октябрь 2026", "Квитанция за сентябрь 2026"), labels)

        app.row(R.id.invoices_list, 0).performClick()
        assertTrue(app.idle { app.shown() is InvoicePreviewFragment })
        val page = app.view<WebView>(R.id.web_view)
        assertTrue(app.idle { shadowOf(page).lastLoadedUrl != null })
        val image = File(shadowOf(page).lastLoadedUrl.removePrefix("file://"))
        assertEquals("Квитанция за ноябрь 2026.png", image.name)
        assertEquals(File(FileUtils.getCachePath(app.activity), "epd"), image.parentFile)
        // A PNG file starts with byte 0x89 followed by "PNG", so bytes 1 to 3 are checked.
        assertEquals("PNG", String(image.readBytes().copyOfRange(1, 4)))

        // The toolbar's download item opens a menu of the two formats.
        app.view<Toolbar>(R.id.toolbar_preview_invoice).menu.performIdentifierAction(R.id.download, 0)
        app.idle()
        // Depth first; returns the first ListView found under v, or null.
        fun find(v: View): ListView? = v as? ListView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The format popup is the window added last.
        val formats = find(WindowManagerGlobal.getInstance().windowViews.last())!!
        // Position 1 is picked, and the file checked below shows that this is the PDF format.
        formats.performItemClick(formats.getChildAt(1), 1, 0)
        assertTrue(app.idle { app.snackbar() == "Квитанция за ноябрь 2026 успешно загружен в папку Download(Загрузки)" })
        val pdf = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Квитанция за ноябрь 2026.pdf")
        // Every PDF file starts with "%PDF".
        assertEquals("%PDF", String(pdf.readBytes().copyOfRange(0, 4)))
    }
}
