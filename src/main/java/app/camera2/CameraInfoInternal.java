/*
 * Extends CameraDetails with a camera id, sensor orientation, current state, and state listeners
 * that are registered to run on a supplied Executor.
 */
package app.camera2;

import core.CameraDetails;

import java.util.concurrent.Executor;

public interface CameraInfoInternal extends CameraDetails {
    void addListener(Executor executor, CameraStateListener cameraStateListener);

    String getCameraId();

    CameraZoomState getCameraState();

    Integer getSensorOrientation();

    void removeListener(CameraStateListener cameraStateListener);
}
