/*
 * Exposes a camera's internal info through the CameraDetails type.
 */
package app.camera2;

import core.CameraDetails;

public abstract class CameraInfos {
    public static CameraDetails getCameraInfo(CameraInternal cameraInternal) {
        return cameraInternal.getCameraInfoInternal();
    }
}
