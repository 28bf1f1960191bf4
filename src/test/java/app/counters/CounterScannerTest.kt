/*
 * Tests the meter scanner end to end. Frames are drawn as grey text images with java.awt and fed
 * to the camera through Robolectric's camera shadow. The fragment's camera and recognizing fields
 * are read by reflection. The first test grants the camera permission before openScanner, so a
 * camera is open at once. The second test grants it only after the request, through
 * onRequestPermissionsResult. The last test calls the companion's reading parser directly.
 */
package app.counters

import android.Manifest
import android.hardware.Camera
import android.view.View
import checkout.Dismiss
import com.google.android.material.textfield.TextInputLayout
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
import java.awt.Color
import java.awt.Font
import java.awt.image.BufferedImage
import java.awt.image.DataBufferByte

/** A meter's reading taken by the camera: the frames are read by Tesseract through the ML Kit stand-in. */
@RunWith(RobolectricTestRunner::class)
class CounterScannerTest {
    /**
     * This session logs in with the given ServerLogin instead of the one AppSession uses by
     * default.
     */
    private val app = AppSession(ServerLogin("petrov@example.com", "Petrov2024"))

    @After
    fun close() = app.close()

    /**
     * The field is null until the fragment has opened a camera, which the permission test relies
     * on.
     */
    private fun camera() = ReflectionHelpers.getField<Camera?>(app.shown(), "camera")

    /** Hands the open camera a 640x480 NV21 frame whose luminance shows [text], drawn with java.awt. */
    private fun frame(text: String) {
        // One byte per pixel, so the raster's bytes can serve directly as the luminance plane of
        // the frame.
        val image = BufferedImage(640, 480, BufferedImage.TYPE_BYTE_GRAY)
        image.createGraphics().run {
            color = Color.WHITE
            fillRect(0, 0, 640, 480)
            color = Color.BLACK
            font = Font(Font.SANS_SERIF, Font.PLAIN, 96)
            drawString(text, 60, 280)
            dispose()
        }
        // An NV21 frame is 640*480 = 307200 luminance bytes plus 153600 interleaved chroma bytes,
        // 460800 in all. copyOf keeps the image and pads the rest.
        val frame = (image.raster.dataBuffer as DataBufferByte).data.copyOf(640 * 480 * 3 / 2)
        // Sets every chroma byte, from index 307200 to the end, to -128 (0x80 unsigned), the
        // neutral value, so the frame has no colour.
        frame.fill(-128, 640 * 480)
        shadowOf(camera()).invokePreviewCallback(frame)
    }

    /** Home, then the meters from the drawer, then the scan icon of "Холодная вода"'s field. */
    private fun openScanner() {
        // Registers camera 0 so that the fragment finds a camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        app.open(Dismiss())
        app.drawer(R.id.menu_history)
        // Row 1 is "Холодная вода"'s row; its field's end icon opens the scanner.
        app.row(R.id.counters_list, 1).findViewById<View>(R.id.text_input_end_icon).performClick()
        assertTrue(app.idle { app.shown() is CounterScannerFragment })
    }

    /**
     * Read by reflection; true while a frame is being recognized.
     */
    private fun recognizing() = ReflectionHelpers.getField<Boolean>(app.shown(), "recognizing")

    @Test
    fun aScannedReadingIsWrittenIntoTheMetersField() {
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        openScanner()
        // No digits: skipped. The reading handed while that frame is recognized is not read.
        frame("METER")
        frame("00245.7")
        // Waits for the first frame's recognition to end. The scanner stays open because neither
        // frame gave a reading.
        assertTrue(app.idle { !recognizing() })
        assertTrue(app.shown() is CounterScannerFragment)

        // A frame handed in while nothing is being recognized is read, and the reading closes the
        // scanner.
        frame("00245.7")
        assertTrue(app.idle { app.shown() is CountersFragment })
        // Both meter rows are searched by name, so the test does not depend on where this meter is
        // listed.
        val row = (1..2).map { app.row(R.id.counters_list, it) }.single { it.text(R.id.text_counter_name_first) == "Холодная вода № ХВ-770001" }
        assertEquals("245.7", row.findViewById<TextInputLayout>(R.id.reading_counter_first).editText!!.text.toString())
    }

    @Test
    fun withoutTheCameraPermissionTheScannerAsksAndOpensTheCameraOnceGranted() {
        openScanner()
        // Without the permission no camera is opened, and the permission is requested instead.
        assertNull(camera())
        val request = shadowOf(app.activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        shadowOf(app.activity.application).grantPermissions(Manifest.permission.CAMERA)
        // A grant result of 0 is PackageManager.PERMISSION_GRANTED.
        app.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0))
        app.idle()
        assertNotNull(camera())
    }

    @Test
    fun theReadingIsTheFirstNumberWithoutInnerSpacesAndWithADecimalPoint() {
        // The first run of digits, "00 245,7", loses its inner space and gets a point for the
        // comma, giving "00245.7". The later "12" is ignored.
        assertEquals("00245.7", CounterScannerFragment.reading("ХВ 00 245,7 м3 12"))
        assertEquals("1200", CounterScannerFragment.reading("No 12 00\n"))
        assertNull(CounterScannerFragment.reading("METER"))
    }
}
