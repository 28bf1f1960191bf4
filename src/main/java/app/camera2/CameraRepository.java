/*
 * Collects cameras from a CameraFactory into an insertion-ordered map keyed by camera id, guards
 * all access with one lock, and hands out snapshot copies.
 */
package app.camera2;

import core.CameraInitException;
import core.CameraLog;
import core.CameraLookupException;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class CameraRepository {
    private static final String TAG = "CameraRepository";
    private final Object mCamerasLock = new Object();
    private final Set mCamerasWithAvailableCameraIds = new HashSet();
    private final Map mCameras = new LinkedHashMap();

    public LinkedHashSet getCameras() {
        LinkedHashSet linkedHashSet;
        synchronized (this.mCamerasLock) {
            // Copying under the lock gives callers a snapshot in insertion order that later
            // addCameras calls do not change.
            linkedHashSet = new LinkedHashSet(this.mCameras.values());
        }
        return linkedHashSet;
    }

    public void addCameras(CameraFactory cameraFactory) throws CameraInitException {
        synchronized (this.mCamerasLock) {
            try {
                for (String cameraId : (Set<String>) cameraFactory.getAvailableCameraIds()) {
                    CameraLog.log(TAG, "Added camera: " + cameraId);
                    // put replaces any camera already stored under the same id. If getCamera
                    // throws, cameras added earlier in the loop stay in the map and the error is
                    // rethrown as CameraInitException.
                    this.mCameras.put(cameraId, cameraFactory.getCamera(cameraId));
                }
            } catch (CameraLookupException e) {
                throw new CameraInitException(e);
            }
        }
    }
}
