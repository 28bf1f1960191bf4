package app.payment.services

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.R
import app.sheet.CameraFragment
import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * The QR scanner: the device's back camera, open while the screen shows, reads a payment QR code
 * from its preview frames; the first code read is looked up as the barcode filter, and
 * PaymentServicesViewModel routes the answer. No other code is sent while an answer is awaited.
 */
class QrScannerFragment : CameraFragment() {
    private lateinit var viewModel: PaymentServicesViewModel
    private val reader = QRCodeReader()
    private var awaiting = false

    override val title = R.string.qr_scanner_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, PaymentServicesViewModel.factory())[PaymentServicesViewModel::class.java]
    }

    override fun onAfterViewCreated() {
        // A failed look-up is shown, and scanning goes on.
        viewModel.navigation.observe(viewLifecycleOwner) {
            showErrorDialog(getString(R.string.error), it)
            awaiting = false
        }
    }

    override fun onResume() {
        awaiting = false
        super.onResume()
    }

    /** A frame without a code is skipped. */
    override fun onFrame(data: ByteArray, width: Int, height: Int) {
        if (awaiting) return
        val code = try {
            val source = PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)
            reader.decode(BinaryBitmap(HybridBinarizer(source))).text
        } catch (e: ReaderException) {
            return
        } finally {
            reader.reset()
        }
        awaiting = true
        viewModel.loadServices(barcode = code)
    }
}
