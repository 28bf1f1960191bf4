/*
 * Immutable value pairing the edge that downstream packets are sent on with an output format
 * number, compared and hashed by both.
 */
package camera.capture;

import processing.Edge;

final class PipelineOutput extends ProcessingNode.Output {
    private final Edge edge;
    private final int format;

    /**
     * A null edge is rejected so the equality and hash methods can use it directly.
     */
    PipelineOutput(Edge edge, int format) {
        if (edge == null) {
            throw new NullPointerException("Null edge");
        } else {
            this.edge = edge;
            this.format = format;
        }
    }

    @Override
    Edge getEdge() {
        return this.edge;
    }

    @Override
    int getFormat() {
        return this.format;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!(object instanceof ProcessingNode.Output)) {
            return false;
        } else {
            ProcessingNode.Output other = (ProcessingNode.Output)object;
            // Equal only when the other Output's edge equals this one and the formats match; any
            // Output subclass can compare equal.
            return !this.edge.equals(other.getEdge()) || this.format != other.getFormat() ? false : true;
        }
    }

    @Override
    public int hashCode() {
        return (this.edge.hashCode() ^ 1000003) * 1000003 ^ this.format;
    }

    @Override
    public String toString() {
        return "In{edge=" + this.edge + ", format=" + this.format + "}";
    }
}
