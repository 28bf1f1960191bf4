/*
 * Camera handle that attaches and detaches use cases, switches its active state, and exposes its
 * control, config and info objects, along with the lifecycle states a camera moves through.
 */
package app.camera2;

import androidx.camera.core.P_2;

import core.CameraDetails;
import core.CameraHandle;

import java.util.Collection;

public interface CameraInternal extends CameraHandle, P_2.d_2 {
    enum CameraState {
        PENDING_OPEN(false),
        OPENING(true),
        OPEN(true),
        CLOSING(true),
        CLOSED(false),
        RELEASING(true),
        RELEASED(false);

        /**
         * True for OPENING, OPEN, CLOSING and RELEASING, the four states that hold a camera slot;
         * PENDING_OPEN, CLOSED and RELEASED do not.
         */
        private final boolean mHoldsCameraSlot;

        CameraState(boolean holdsCameraSlot) {
            this.mHoldsCameraSlot = holdsCameraSlot;
        }

        boolean isActive() {
            return this.mHoldsCameraSlot;
        }
    }

    void attachUseCases(Collection useCases);

    void detachUseCases(Collection useCases);

    CameraConfig getCameraConfigState();

    CameraControl getCameraControl();

    CameraExtendedConfig getCameraControlInternal();

    CameraDetails getCameraInfo();

    CameraInfoInternal getCameraInfoInternal();

    void setActive(boolean active);

    void setCameraConfig(CameraConfig cameraConfig);
}
