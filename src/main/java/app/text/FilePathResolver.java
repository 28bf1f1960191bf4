/*
 * Turns a document Uri from the storage access framework into a local File where it can.
 * resolveDocumentPath classifies the Uri by authority as external storage, downloads or media. It
 * then either builds the path from the document id or reads the "_data" column through the content
 * resolver with queryDataColumn. getFileFromUri rejects null and http or https results. A Uri of
 * any other authority gives null.
 */
package app.text;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;

public abstract class FilePathResolver {
    /**
     * Reads "_data" from the first row only. The cursor is closed on each path, including when the
     * query or the column lookup throws, and the Throwable is then rethrown. A null cursor or no
     * rows gives null.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            String[] projection = {"_data"};
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, (String) null);
            if (cursor != null && cursor.moveToFirst()) {
                String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                cursor.close();
                return string;
            } else if (cursor != null) {
                cursor.close();
                return null;
            } else {
                return null;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }

    public static File getFileFromUri(Context context, Uri uri) {
        String resolvedPath;
        // The checks run in order: a null uri stops before any lookup, and a remote path is never
        // wrapped in a File. The returned File is not checked for existence.
        if (uri == null || (resolvedPath = resolveDocumentPath(context, uri)) == null || !isLocalPath(resolvedPath)) {
            return null;
        }
        return new File(resolvedPath);
    }

    private static boolean isCloudDocument(Uri uri) {
        return false;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isLocalPath(String path) {
        return (path == null || path.startsWith("http://") || path.startsWith("https://")) ? false : true;
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    private static String resolveDocumentPath(Context context, Uri uri) {
        Uri contentUri;
        if (isCloudDocument(uri)) {
            return DocumentsContract.getDocumentId(uri);
        }
        if (isExternalStorageDocument(uri)) {
            // An id such as "primary:Download/a.pdf" splits into the volume and a relative path,
            // giving the external storage root plus "/Download/a.pdf". Any volume other than
            // primary gives null.
            String[] parts = DocumentsContract.getDocumentId(uri).split(":");
            if ("primary".equalsIgnoreCase(parts[0])) {
                return Environment.getExternalStorageDirectory() + "/" + parts[1];
            }
            return null;
        } else if (isDownloadsDocument(uri)) {
            // The document id must be a decimal number. Any other id gives null.
            long downloadId;
            try {
                // The document id must parse as a long; any other id gives null.
                downloadId = Long.valueOf(DocumentsContract.getDocumentId(uri)).longValue();
            } catch (NumberFormatException e) {
                return null;
            }
            // The numeric id is appended as the last path segment of the public downloads Uri,
            // which is queried with no selection.
            return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId), (String) null, (String[]) null);
        } else {
            if (!isMediaDocument(uri)) {
                return null;
            }
            // An id such as "image:1234" picks the Images table and queries the row whose _id is
            // "1234". Types other than image, video and audio give null.
            String[] mediaParts = DocumentsContract.getDocumentId(uri).split(":");
            String type = mediaParts[0];
            if ("image".equals(type)) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if (!"audio".equals(type)) {
                return null;
            } else {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }
            return queryDataColumn(context, contentUri, "_id=?", new String[]{mediaParts[1]});
        }
    }
}
