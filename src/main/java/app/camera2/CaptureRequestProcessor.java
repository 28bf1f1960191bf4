/*
 * Submits single, repeating or batched capture requests with a callback, each returning an int,
 * and can stop the repeating request or abort pending captures.
 */
package app.camera2;

import java.util.List;

public interface CaptureRequestProcessor {

    interface CaptureCallback {
    }

    interface CaptureRequestConfig {
    }

    void abortCaptures();

    void stopRepeating();

    int submitRequests(List captureRequestConfigs, CaptureCallback captureCallback);

    int submitRepeatingRequest(CaptureRequestConfig captureRequestConfig, CaptureCallback captureCallback);

    int submitSingleRequest(CaptureRequestConfig captureRequestConfig, CaptureCallback captureCallback);
}
