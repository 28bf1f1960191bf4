/*
 * Presents a Camera2Control as a ZoomControl. The zoom snapshot, callback registration and
 * timestamp are forwarded to it, while the zoom index is always 0 and each call for the transform
 * returns a new identity Matrix.
 */
package camera.zoom;

import android.graphics.Matrix;

import app.camera2.Camera2Control;
import app.camera2.ZoomSnapshot;

import capture.ZoomControl;

public final class CameraZoomAdapter implements ZoomControl {
   private final Camera2Control cameraControl;

   public CameraZoomAdapter(Camera2Control cameraControl) {
      this.cameraControl = cameraControl;
   }

   @Override
   public int getZoomIndex() {
      return 0;
   }

   @Override
   public ZoomSnapshot getZoomSnapshot() {
      return this.cameraControl.getZoomSnapshot();
   }

   @Override
   public void addCallback(androidx.camera.core.impl.utils.h_2.b_2 builder) {
      this.cameraControl.addCallback(builder);
   }

   @Override
   public long getTimestamp() {
      return this.cameraControl.getTimestamp();
   }

   @Override
   public Matrix getTransformMatrix() {
      return new Matrix();
   }

   public Camera2Control getCameraControl() {
      return this.cameraControl;
   }
}
