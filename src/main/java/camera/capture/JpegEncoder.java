/*
 * Turns a bitmap packet into a JPEG packet. The bitmap is compressed at the input's quality into
 * an in-memory buffer and then recycled. The bytes go into a new packet that keeps the source
 * Exif, size, crop, rotation, transform and capture result.
 */
package camera.capture;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.util.Objects;

import processing.Encoder;
import processing.Packet;

class JpegEncoder implements Encoder {
    public Packet encode(EncodeInput encodeInput) {
        Packet inPacket = encodeInput.getPacket();
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        ((Bitmap) inPacket.getData()).compress(Bitmap.CompressFormat.JPEG, encodeInput.getJpegQuality(), outputStream);
        ((Bitmap) inPacket.getData()).recycle();
        // The source bitmap is recycled above, so only these bytes carry the image onward.
        byte[] bytes = outputStream.toByteArray();
        androidx.camera.core.impl.utils.f_2 exifData = inPacket.getExif();
        Objects.requireNonNull(exifData);
        return Packet.of(bytes, exifData, 256, inPacket.getSize(), inPacket.getCropRect(), inPacket.getRotationDegrees(), inPacket.getSensorToBufferTransform(), inPacket.getCameraCaptureResult());
    }

    @Override
    public Object apply(Object input) {
        // An argument that is not an EncodeInput fails with ClassCastException.
        return encode((EncodeInput) input);
    }

    abstract static class EncodeInput {
        static EncodeInput of(Packet packet, int jpegQuality) {
            return new JpegEncodeInput(packet, jpegQuality);
        }

        abstract int getJpegQuality();

        abstract Packet getPacket();
    }
}
