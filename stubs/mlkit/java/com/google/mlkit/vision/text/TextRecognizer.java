// Stand-in for ML Kit's text recognizer (com.google.mlkit:text-recognition, which no registry
// serves). It hands the work on to Debian's Tesseract (package tesseract-ocr): the frame's
// luminance (the first width x height bytes of an NV21 frame) is written as a grey PGM image and
// read as one line of text by `tesseract <image> stdout --psm 7`, on a thread of its own. The Task
// calls its listeners on the main thread, as ML Kit's does.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class TextRecognizer {
    TextRecognizer() {}

    public Task<Text> process(InputImage image) {
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        byte[] luminance = new byte[image.getWidth() * image.getHeight()];
        image.getByteBuffer().duplicate().get(luminance);
        new Thread(() -> {
            try {
                result.setResult(new Text(recognize(luminance, image.getWidth(), image.getHeight())));
            } catch (Exception e) {
                result.setException(e);
            }
        }, "text-recognition").start();
        return result.getTask();
    }

    /** Holds nothing between calls, so there is nothing to release. */
    public void close() {}

    private static String recognize(byte[] luminance, int width, int height) throws IOException, InterruptedException {
        File file = File.createTempFile("frame", ".pgm");
        try {
            try (OutputStream out = Files.newOutputStream(file.toPath())) {
                out.write(("P5\n" + width + " " + height + "\n255\n").getBytes(StandardCharsets.US_ASCII));
                out.write(luminance);
            }
            Process process = new ProcessBuilder("tesseract", file.getPath(), "stdout", "--psm", "7")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int exit = process.waitFor();
            if (exit != 0) throw new IOException("tesseract exited with " + exit);
            return text.trim();
        } finally {
            file.delete();
        }
    }
}
