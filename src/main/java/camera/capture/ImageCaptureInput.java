/*
 * Immutable value holding a packet to encode and the JPEG quality to apply, with value-based
 * equality, hashing and a text form.
 */
package camera.capture;

import processing.Packet;

final class ImageCaptureInput extends CaptureEncoder.CaptureInput {
    private final Packet packet;
    private  final int jpegQuality;

    /**
     * Rejects a null packet, so equals, hashCode and toString can dereference it without checks;
     * the quality is stored as given with no range check.
     */
    ImageCaptureInput(Packet packet, int jpegQuality) {
        if (packet == null) {
            throw new NullPointerException("Null packet");
        } else {
            this.packet = packet;
            this.jpegQuality = jpegQuality;
        }
    }

    @Override
    int getJpegQuality() {
        return this.jpegQuality;
    }

    @Override
    Packet getPacket() {
        return this.packet;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof CaptureEncoder.CaptureInput) {
            CaptureEncoder.CaptureInput other = (CaptureEncoder.CaptureInput)object;
            if (this.packet.equals(other.getPacket()) && this.jpegQuality == other.getJpegQuality()) {
                return true;
            }

            return false;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
    }

    @Override
    public String toString() {
        return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
    }
}
