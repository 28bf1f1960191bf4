/*
 * Pairs a single-image processing request with the image that answers it and passes the pair
 * downstream. buildOutput registers listeners on the builder's request and image edges and creates
 * the output whose edge receives the pairs. A request arriving through validateRequest is held in
 * the request field. processImage then compares the value the image carries under the request's
 * tag key with the request's first capture id, forwards the pair and clears the field.
 */
package camera.capture;

import androidx.camera.core.ImageProxy;
import androidx.core.util.Preconditions;

import java.util.Objects;

class CapturePipeline {
    private ProcessingRequest request;
    private ProcessingNode.Output outputPacket;

    private void processImage(ImageProxy imageProxy) {
        androidx.camera.core.impl.utils.n_2.a();
        boolean matches = false;
        Preconditions.i(request != null);
        Object obj = imageProxy.K().b().c(request.getTagKey());
        Objects.requireNonNull(obj);
        if (((Integer) obj).intValue() == ((Integer) request.getCaptureIds().get(0)).intValue()) {
            matches = true;
        }
        Preconditions.i(matches);
        outputPacket.getEdge().accept(ProcessingNode.InputPacket.of(request, imageProxy));
        // Clearing the field lets validateRequest accept the next request.
        request = null;
    }

    private void validateRequest(ProcessingRequest processingRequest) {
        androidx.camera.core.impl.utils.n_2.a();
        Preconditions.j(processingRequest.getCaptureIds().size() == 1, "Cannot handle multi-image capture.");
        Preconditions.j(request == null, "Already has an existing request.");
        request = processingRequest;
    }

    public ProcessingNode.Output buildOutput(CaptureNode.InputBuilder inputBuilder) {
        inputBuilder.getImageEdge().setListener(image -> processImage((ImageProxy) image));
        inputBuilder.getRequestEdge().setListener(processingRequest -> validateRequest((ProcessingRequest) processingRequest));
        outputPacket = ProcessingNode.Output.of(inputBuilder.getOutputFormat());
        return outputPacket;
    }

    public void reset() {
    }
}
