/*
 * Ties the back camera's lifetime to the fragment: onResume opens it when CAMERA is granted, and
 * onPause stops and releases it, so each resume reopens it. The preview starts only once both the
 * camera and the surface exist, whichever comes second: openCamera starts it if the surface is
 * already there, surfaceCreated if the camera is. Frames reach onFrame with the preview size read
 * when the camera opened.
 */
package app.sheet

import android.Manifest
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.core.content.ContextCompat
import app.R
import com.google.android.material.appbar.MaterialToolbar

/**
 * A camera scanner (the QR and the meter scanners): the toolbar with [title] and the device's back
 * camera, open while the screen shows and CAMERA is granted, its preview on a SurfaceView; each
 * preview frame (NV21, at the camera's preview size) goes to [onFrame].
 */
@Suppress("DEPRECATION")
abstract class CameraFragment : BaseFragment(), SurfaceHolder.Callback, Camera.PreviewCallback {
    private var camera: Camera? = null
    private var previewSize: Camera.Size? = null
    private var surface: SurfaceHolder? = null

    override val layoutId = R.layout.fragment_camera_scanner

    protected abstract val title: Int

    protected abstract fun onFrame(data: ByteArray, width: Int, height: Int)

    protected val cameraGranted
        get() = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initToolbar(view.findViewById<MaterialToolbar>(R.id.toolbar), NavAction.BACK, getString(title))
        view.findViewById<SurfaceView>(R.id.camera_preview).holder.addCallback(this)
    }

    override fun onResume() {
        super.onResume()
        if (cameraGranted) openCamera()
    }

    /** Opens the back camera, once, and shows its preview where the surface is there. */
    protected fun openCamera() {
        // Returns while a camera is held, so repeated calls never open it twice. onPause clears
        // the field for the next open.
        if (camera != null) return
        camera = openBackCamera()?.apply {
            previewSize = parameters.previewSize
            setPreviewCallback(this@CameraFragment)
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
        // With no back-facing camera the result is null, so no preview shows, and openCamera tries
        // again on the next resume.
        val id = (0 until Camera.getNumberOfCameras()).firstOrNull {
            Camera.getCameraInfo(it, info)
            info.facing == Camera.CameraInfo.CAMERA_FACING_BACK
        } ?: return null
        // The display rotation (0 to 3) times 90 gives degrees, and adding 360 keeps the result
        // non-negative. A sensor at 90 gives 90 in portrait (0) and (90-90+360)%360 = 0 at
        // rotation 1. A sensor at 0 at rotation 3 gives (0-270+360)%360 = 90.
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

    override fun onPreviewFrame(data: ByteArray, camera: Camera) {
        val size = previewSize ?: return
        onFrame(data, size.width, size.height)
    }
}
