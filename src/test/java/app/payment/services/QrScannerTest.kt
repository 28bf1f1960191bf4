package app.payment.services

import android.Manifest
import android.content.DialogInterface
import android.hardware.Camera
import androidx.recyclerview.widget.RecyclerView
import app.checkpay.PaymentCheckFragment
import app.payment.companies.FoundCompaniesFragment
import checkout.Dismiss
import com.google.android.material.textfield.TextInputLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera
import org.robolectric.util.ReflectionHelpers
import ru.pelveza.R
import testsupport.*

/** Paying by a payment QR code from home: the camera (Robolectric's) hands the scanner its frames. */
@RunWith(RobolectricTestRunner::class)
class QrScannerTest {
    private val app = AppSession()

    @After
    fun close() = app.close()

    /** Hands the open camera a 640x480 NV21 frame (the preview size) showing [text]'s QR code, or none. */
    private fun frame(text: String?) {
        val frame = ByteArray(640 * 480 * 3 / 2) { if (it < 640 * 480) -1 else -128 }
        val code = text?.let { QRCodeWriter().encode(it, BarcodeFormat.QR_CODE, 300, 300) }
        for (y in 0 until 300) for (x in 0 until 300) if (code?.get(x, y) == true) frame[(y + 90) * 640 + x + 170] = 0
        shadowOf(ReflectionHelpers.getField<Camera>(app.shown(), "camera")).invokePreviewCallback(frame)
    }

    @Test
    fun aScannedPaymentCodeOpensThePaymentCheckOfItsPayeeWithTheAccountAndSum() {
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        app.open(Dismiss())
        app.click(R.id.camera_qr_button)
        assertTrue(app.idle { app.shown() is QrScannerFragment })

        frame(null)
        app.idle()
        assertTrue(app.shown() is QrScannerFragment)
        // A code that is no payment's: the server's message, and the camera reads on.
        frame("hello")
        assertTrue(app.idle { app.shownDialog() == "Штрихкод не распознан" })
        app.dialogButton(DialogInterface.BUTTON_POSITIVE)
        // A payee that the server doesn't know, read twice while its answer is awaited: one list.
        frame("ST00012|Name=Nobody|PayeeINN=7000000009|PersAcc=1|Sum=100")
        frame("ST00012|Name=Nobody|PayeeINN=7000000009|PersAcc=1|Sum=100")
        assertTrue(app.idle { app.shown() is FoundCompaniesFragment })
        assertEquals(0, app.view<RecyclerView>(R.id.rvFoundCompanies).adapter!!.itemCount)
        app.activity.onBackPressed()
        assertTrue(app.idle { app.shown() is QrScannerFragment })

        frame("ST00012|Name=Chisty gorod|PayeeINN=7017000111|PersAcc=4455667|Sum=120050")
        assertTrue(app.idle { app.shown() is PaymentCheckFragment })
        assertEquals("4455667", app.view<android.view.ViewGroup>(R.id.fields_container)
            .findViewWithTag<TextInputLayout>("LS").editText!!.text.toString())
        app.click(R.id.pay_button)
        assertTrue(app.idle { app.text(R.id.pay_button) == "Оплатить" })
        assertEquals("1200.5", app.text(R.id.field_edit_text))
    }
}
