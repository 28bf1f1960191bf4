/*
 * File-system helpers: trimming a directory to its newest files by modification time, finding the
 * cache and public Downloads directories, and copying an InputStream into a file. Checked
 * exceptions from the copy are rethrown unchecked.
 */
package app.text;

import android.content.Context;
import android.os.Environment;
import android.util.Pair;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;

public abstract class FileUtils {
    // Deletes the oldest files so that at most maxFiles - 1 remain in the directory
    public static void deleteOldFiles(String dirPath, int maxFiles) {
        // listFiles gives null for a missing path or a path that is not a directory, and then
        // nothing happens; subdirectories count as entries too.
        File[] files = new File(dirPath).listFiles();
        ArrayList entries = new ArrayList();
        // Nothing is deleted while there are fewer than maxFiles entries. For example, maxFiles 5
        // with 7 files gives an excess of 7 - 4 = 3, so the three oldest are deleted and four
        // remain.
        if (files == null || files.length < maxFiles) {
            return;
        }
        for (File file : files) {
            entries.add(new Pair(new Date(file.lastModified()), file));
        }
        // Sorting ascending by Date puts the oldest first, so deletion starts from the oldest end.
        Collections.sort(entries, new Comparator<Pair>() {
            public int compare(Pair pair, Pair other) {
                return ((Date) pair.first).compareTo((Date) other.first);
            }
        });
        int excess = entries.size() - (maxFiles - 1);
        Iterator it = entries.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            if (excess >= 1) {
                ((File) pair.second).delete();
                excess--;
            } else {
                return;
            }
        }
    }

    public static String getCachePath(Context context) {
        // Prefers the app-specific external cache and falls back to the internal cache when
        // getExternalCacheDir returns null.
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        return externalCacheDir.getAbsolutePath();
    }

    public static String getDownloadsPath() {
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Creates the Downloads directory if it is absent. The result of mkdir is not checked, so
        // the path is returned either way.
        if (!file.exists()) {
            file.mkdir();
        }
        return file.getAbsolutePath();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 or 0. Opening the output truncates any
     * existing file. The caller's stream is closed too, through its DataInputStream wrapper,
     * whether the copy succeeds or throws.
     */
    public static void writeStreamToFile(String path, InputStream inputStream) {
        try {
            byte[] buffer = new byte[1024];
            FileOutputStream fileOutputStream = new FileOutputStream(new File(path));
            DataInputStream dataInputStream = null;
            try {
                dataInputStream = new DataInputStream(inputStream);
                while (true) {
                    int read = dataInputStream.read(buffer);
                    if (read <= 0) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
            } catch (Throwable th) {
                fileOutputStream.close();
                if (dataInputStream != null) {
                    dataInputStream.close();
                }
                throw th;
            }
            fileOutputStream.close();
            dataInputStream.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
