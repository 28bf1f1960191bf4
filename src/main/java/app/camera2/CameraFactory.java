/*
 * Lists the available camera ids and returns a CameraInternal for each id; a nested provider
 * builds such a factory from a Context, settings and config.
 */
package app.camera2;

import android.content.Context;

import core.CameraInitException;
import core.CameraLookupException;
import core.FactoryConfig;

import java.util.Set;

public interface CameraFactory {
    Set getAvailableCameraIds();

    CameraInternal getCamera(String cameraId) throws CameraLookupException;

    Object getCameraConfig();

    interface CameraFactoryProvider {
        CameraFactory createCameraFactory(Context context, CameraSettings cameraSettings, FactoryConfig config) throws CameraInitException;
    }
}
