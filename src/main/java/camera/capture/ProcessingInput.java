/*
 * Immutable input description holding an image size, a format number and the edge that requests
 * arrive on, with value-based equality and hashing.
 */
package camera.capture;

import android.util.Size;

import processing.Edge;

final class ProcessingInput extends CaptureNode.Input {
    private final Size size;
    private final int format;
    private final Edge requestEdge;

    /**
     * Both object fields must be non-null; size is checked first, so a call with both null reports
     * the size.
     */
    ProcessingInput(Size size, int format, Edge requestEdge) {
        if (size == null) {
            throw new NullPointerException("Null size");
        } else {
            this.size = size;
            this.format = format;
            if (requestEdge == null) {
                throw new NullPointerException("Null requestEdge");
            } else {
                this.requestEdge = requestEdge;
            }
        }
    }

    @Override
    int getFormat() {
        return this.format;
    }

    @Override
    Edge getRequestEdge() {
        return this.requestEdge;
    }

    @Override
    Size getSize() {
        return this.size;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof CaptureNode.Input)) {
            return false;
        } else {
            CaptureNode.Input other = (CaptureNode.Input)object;
            // All three fields must match for equality, and any CaptureNode.Input subclass is
            // compared through its getters.
            return !this.size.equals(other.getSize()) || this.format != other.getFormat() || !this.requestEdge.equals(other.getRequestEdge()) ? false : true;
        }
    }

    @Override
    public int hashCode() {
        // Chains the three hashes in field order (size, then format, then requestEdge), each step
        // multiplying by 1000003 and then XOR-ing in the next value.
        return  (((this.size.hashCode() ^ 1000003) * 1000003 ^ this.format) * 1000003 ^ this.requestEdge.hashCode());
    }

    @Override
    public String toString() {
        return "In{size=" + this.size + ", format=" + this.format + ", requestEdge=" + this.requestEdge + "}";
    }
}
