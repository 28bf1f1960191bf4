// Stand-in for ML Kit's vision input (com.google.mlkit:vision-common, which no registry serves):
// an image handed to a detector, here a camera frame as bytes.
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

public final class InputImage {
    /** The camera's NV21 format: width x height luminance bytes, then the interleaved chroma. */
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final ByteBuffer data;
    private final int width;
    private final int height;

    private InputImage(ByteBuffer data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public static InputImage fromByteArray(byte[] byteArray, int width, int height, int rotationDegrees, int format) {
        return new InputImage(ByteBuffer.wrap(byteArray), width, height);
    }

    public ByteBuffer getByteBuffer() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
