package app.invoice

import androidx.lifecycle.ViewModelProvider
import app.invoice.download.InvoiceDownloadViewModel
import app.invoice.download.InvoicePreviewFragment
import app.invoice.share.InvoiceShareViewModel
import app.sheet.ValueBinder
import checkout.SendInvoiceEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.pelveza.AppStartTest.Host
import ru.pelveza.data.entities.remote.InvoiceDto
import ru.terrakok.cicerone.commands.Forward
import testsupport.ServerLogin
import java.io.File

/** The invoices: the list, an invoice's preview and saving it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class InvoicesTest {
    private lateinit var s: ServerLogin

    @Before
    fun start() {
        s = ServerLogin()
    }

    @After
    fun stop() = s.close()

    @Test
    fun anInvoiceOfTheListIsPreviewedAsAnImageAndSavedAsAPdf() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val list = ViewModelProvider(host, InvoiceShareViewModel.factory()).get(InvoiceShareViewModel::class.java)
        list.downloadAll()
        @Suppress("UNCHECKED_CAST")
        val invoices = s.await { list.result.value } as List<InvoiceDto>
        assertEquals(listOf("Квитанция за ноябрь 2026", "Квитанция за октябрь 2026", "Квитанция за сентябрь 2026"), invoices.map { it.label })

        list.sendInvoice(invoices[0])
        val fragment = ((s.commands.last() as Forward).screen as SendInvoiceEvent).fragment
        assertTrue(fragment is InvoicePreviewFragment)
        val invoice = (fragment.arguments!!.getBinder("default_bundle_key") as ValueBinder).value as InvoiceDto
        val preview = ViewModelProvider(host, InvoiceDownloadViewModel.factory(invoice)).get(InvoiceDownloadViewModel::class.java)
        var shown: String? = null
        val saved = mutableListOf<String>()
        preview.resultEvents.observeForever { shown = it }
        preview.messageEvents.observeForever { saved += it }
        preview.downloadInvoice()
        val image = File(s.await { shown })
        assertEquals("Квитанция за ноябрь 2026.png", image.name)
        assertEquals("PNG", String(image.readBytes().copyOfRange(1, 4)))

        preview.downloadInvoiceVariant(false)
        assertEquals("Квитанция за ноябрь 2026 успешно загружен в папку Download(Загрузки)", s.await { saved.firstOrNull() })
        val pdf = File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOWNLOADS), "Квитанция за ноябрь 2026.pdf")
        assertEquals("%PDF", String(pdf.readBytes().copyOfRange(0, 4)))
    }
}
