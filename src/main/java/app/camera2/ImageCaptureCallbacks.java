/*
 * Groups callbacks that report each stage of a capture by int id, from start through progress and
 * result to completion, failure or abort.
 */
package app.camera2;

import java.util.Map;

public interface ImageCaptureCallbacks {

    interface ImageCaptureCallback {
        void onCaptureAborted(int id);

        void onCaptureCompleted(int id);

        void onCaptureFailed(int id);

        void onCaptureProgressed(int id, long value);

        void onCaptureResult(long value, int id, Map result);

        void onCaptureStarted(int id);
    }
}
