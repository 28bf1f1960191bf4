/*
 * Holds a processing request together with an image proxy as one value, compared and hashed by
 * both fields.
 */
package camera.capture;

import androidx.camera.core.ImageProxy;

final class ProcessingPacket extends ProcessingNode.InputPacket {
    private ProcessingRequest processingRequest;
    private ImageProxy imageProxy;

    /**
     * Only the request is null-checked; the image proxy is stored as passed.
     */
    ProcessingPacket(ProcessingRequest processingRequest, ImageProxy imageProxy) {
        if (processingRequest == null) {
            throw new NullPointerException("Null processingRequest");
        }
        this.processingRequest = processingRequest;
        this.imageProxy = imageProxy;
    }

    @Override
    ImageProxy getImageProxy() {
        return this.imageProxy;
    }

    @Override
    ProcessingRequest getProcessingRequest() {
        return this.processingRequest;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ProcessingNode.InputPacket)) {
            return false;
        } else {
            ProcessingNode.InputPacket other = (ProcessingNode.InputPacket)object;
            // Two packets are equal when both the request and the image proxy are equal, across
            // any InputPacket subclass.
            return !this.processingRequest.equals(other.getProcessingRequest()) || !this.imageProxy.equals(other.getImageProxy()) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Combines the request hash and the image hash with the same multiply-by-1000003 and XOR
        // mixing that the other value classes here use.
        return (this.processingRequest.hashCode() ^ 1000003) * 1000003 ^ this.imageProxy.hashCode();
    }

    @Override
    public String toString() {
        return "InputPacket{processingRequest=" + this.processingRequest + ", imageProxy=" + this.imageProxy + "}";
    }
}
