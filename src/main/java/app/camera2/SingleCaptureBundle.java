/*
 * Wraps one image proxy as a bundle holding exactly one capture id, which is read from the image's
 * tags under a given key at construction.
 */
package app.camera2;

import androidx.camera.core.u_2;

import async.ResultFuture;
import core.ImageDetails;
import futures.FutureResults;

import java.util.Collections;
import java.util.List;

public final class SingleCaptureBundle implements ImageBundle {
    private final int captureId;
    private final u_2 imageProxy;

    /**
     * Throws IllegalArgumentException if no ImageDetails are present or if the tags hold nothing
     * for tagBundleKey; a non-Integer value there fails the cast instead.
     */
    public SingleCaptureBundle(u_2 imageProxy, String tagBundleKey) {
        ImageDetails imageInfo = imageProxy.K();
        if (imageInfo == null) {
            throw new IllegalArgumentException("ImageProxy has no associated ImageInfo");
        }
        Integer id = (Integer) imageInfo.getTags().getTag(tagBundleKey);
        if (id == null) {
            throw new IllegalArgumentException("ImageProxy has no associated tag");
        }
        this.captureId = id.intValue();
        this.imageProxy = imageProxy;
    }

    @Override
    public ResultFuture getImage(int id) {
        // A different id yields an already-failed future rather than an exception, so callers see
        // the error through the future.
        if (id != this.captureId) {
            return FutureResults.failed(new IllegalArgumentException("Capture id does not exist in the bundle"));
        }
        return FutureResults.completed(this.imageProxy);
    }

    @Override
    public List getCaptureIds() {
        return Collections.singletonList(Integer.valueOf(this.captureId));
    }

    public void close() {
        // Closes the wrapped proxy; getImage still hands that same proxy back afterwards.
        this.imageProxy.close();
    }
}
