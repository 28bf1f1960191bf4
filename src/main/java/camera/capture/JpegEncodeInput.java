/*
 * Immutable pairing of a source packet with the JPEG quality that JpegEncoder compresses it at,
 * compared and hashed by both values.
 */
package camera.capture;

import processing.Packet;

final class JpegEncodeInput extends JpegEncoder.EncodeInput {
    private final Packet packet;
    private final int jpegQuality;

    JpegEncodeInput(Packet packet, int jpegQuality) {
        if (packet == null) {
            throw new NullPointerException("Null packet");
        } else {
            this.packet = packet;
            this.jpegQuality = jpegQuality;
        }
    }

    @Override
    int getJpegQuality() {
        return jpegQuality;
    }

    @Override
    Packet getPacket() {
        return packet;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (object instanceof JpegEncoder.EncodeInput) {
            JpegEncoder.EncodeInput other = (JpegEncoder.EncodeInput)object;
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
        // Folds the packet hash and the quality through the constant 1000003 with XOR and
        // multiplication; int overflow simply wraps.
        return (this.packet.hashCode() ^ 1000003) * 1000003 ^ this.jpegQuality;
    }

    @Override
    public String toString() {
        return "In{packet=" + this.packet + ", jpegQuality=" + this.jpegQuality + "}";
    }
}
