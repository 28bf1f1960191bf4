package app.counters

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import app.R
import app.sheet.BaseFragment
import app.sheet.CameraFragment
import checkout.CheckoutViewModel
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions

/**
 * The meter scanner, opened from a meter's scan icon with that zone's value in
 * CheckoutViewModel.filter. Text recognition reads the camera's frames, one at a time; the first
 * number read becomes the filter's enterValue and the screen goes back to the meters, which write
 * it into the zone's field. A frame without a number, or a failed recognition, is skipped. Where
 * CAMERA is not granted yet, the screen asks for it and opens the camera once it is.
 */
class CounterScannerFragment : CameraFragment() {
    private lateinit var rootViewModel: CheckoutViewModel
    private val recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    private var recognizing = false

    override val title = R.string.counter_scanner_title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootViewModel = CheckoutViewModel.get(this)
    }

    override fun onDestroy() {
        recognizer.close()
        super.onDestroy()
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        super.onViewReady(view, savedInstanceState)
        if (!cameraGranted) requestPermissions(BaseFragment.permissions, 10)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == 10 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onFrame(data: ByteArray, width: Int, height: Int) {
        if (recognizing) return
        recognizing = true
        recognizer.process(InputImage.fromByteArray(data, width, height, 0, InputImage.IMAGE_FORMAT_NV21))
            .addOnSuccessListener {
                recognizing = false
                val value = reading(it.text)
                // A recognition that ends after the screen has gone takes nobody back.
                if (value != null && isResumed) {
                    rootViewModel.filter?.enterValue = value
                    requireActivity().onBackPressed()
                }
            }
            .addOnFailureListener { recognizing = false }
    }

    companion object {
        private val number = Regex("""\d[\d ]*(?:[.,]\d[\d ]*)?""")

        /** The first number in [text]: its digits, spaces inside it dropped, and a decimal part after "." or ",", written with ".". */
        fun reading(text: String) = number.find(text)?.value?.replace(" ", "")?.replace(',', '.')
    }
}
