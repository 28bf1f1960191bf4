package app.payment.services

import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.R
import app.sheet.BaseFragment
import app.sheet.NavAction
import com.google.android.material.appbar.MaterialToolbar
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
@Suppress("DEPRECATION")
class QrScannerFragment : BaseFragment(), SurfaceHolder.Callback, Camera.PreviewCallback {
    private lateinit var viewModel: PaymentServicesViewModel
    private val reader = QRCodeReader()
    private var camera: Camera? = null
    private var previewSize: Camera.Size? = null
    private var surface: SurfaceHolder? = null
    private var awaiting = false

    override val layoutId = R.layout.fragment_qr_scanner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, PaymentServicesViewModel.factory())[PaymentServicesViewModel::class.java]
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(view.findViewById<MaterialToolbar>(R.id.toolbar), NavAction.BACK, getString(R.string.qr_scanner_title))
        view.findViewById<SurfaceView>(R.id.qr_preview).holder.addCallback(this)
    }

    override fun onAfterViewCreated() {
        // A failed look-up is shown, and scanning goes on.
        viewModel.navigation.observe(viewLifecycleOwner) {
            showErrorDialog(getString(R.string.error), it)
            awaiting = false
        }
    }

    override fun onResume() {
        super.onResume()
        awaiting = false
        camera = openBackCamera()?.apply {
            previewSize = parameters.previewSize
            setPreviewCallback(this@QrScannerFragment)
        }
        surface?.let(::startPreview)
    }

    override fun onPause() {
        camera?.run {
            setPreviewCallback(null)
            stopPreview()
            release()
        }
        camera = null
        super.onPause()
    }

    private fun openBackCamera(): Camera? {
        val info = Camera.CameraInfo()
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: return null
        val rotation = 90 * requireActivity().windowManager.defaultDisplay.rotation
        return Camera.open(id).apply { setDisplayOrientation((info.orientation - rotation + 360) % 360) }
    }

    private fun startPreview(holder: SurfaceHolder) {
        camera?.run {
            setPreviewDisplay(holder)
            startPreview()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surface = holder
        startPreview(holder)
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surface = null
        camera?.stopPreview()
    }

    /** An NV21 frame of the preview's size; a frame without a code is skipped. */
    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = previewSize ?: return
        if (awaiting) return
        val code = try {
            val source = PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false)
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
