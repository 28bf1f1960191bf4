/*
 * Derives a local file path, display name and size for a Uri, and offers a case-insensitive
 * substring test. getFilePath picks a lookup by document authority or by scheme. It sends content
 * lookups to getDataColumn, which reads the _data column of the first row and keeps only plain
 * paths. When their query gives no value, getDisplayName falls back to the Uri's last segment and
 * getFileSize to the length of the file at the Uri's path.
 */
package app.support2;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import ru.pelveza.App;

/**
 * Every query goes through the content resolver of App.companion.getContext().
 */
public abstract class UriHelpersKt {
    /**
     * Returns null for a null cursor, no rows, a rejected value or any Exception, including a
     * missing _data column reported by getColumnIndexOrThrow.
     */
    public static final String getDataColumn(Uri uri, String selection, String[] selectionArgs) {
        String path;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String[] projection = {"_data"};
        try {
            Cursor query = App.companion.getContext().getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (query == null) {
                return null;
            }
            Cursor cursor = query;
            try {
                if (query.moveToFirst()) {
                    String string = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                    Intrinsics.checkNotNullExpressionValue(string, "value");
                    // Only plain file paths are returned
                    if (StringsKt.startsWith(string, "content://", false) || (!StringsKt.startsWith(string, "/", false) && !StringsKt.startsWith(string, "file://", false))) {
                        path = null;
                    } else {
                        path = string;
                    }
                } else {
                    Unit unit = Unit.INSTANCE;
                    path = null;
                }
            } catch (Throwable failure) {
                try {
                    throw failure;
                } finally {
                    CloseableKt.closeFinally(cursor, failure);
                }
            }
            // Normal path: close the cursor, then return the chosen value.
            CloseableKt.closeFinally(cursor, null);
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    public static final String getDisplayName(Uri uri) {
        String name;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        try {
            String[] projection = {"_display_name"};
            Cursor query = App.companion.getContext().getContentResolver().query(uri, projection, null, null, null);
            if (query == null) {
                name = null;
            } else {
                Cursor cursor = query;
                try {
                    if (query.moveToFirst()) {
                        String string = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                        // A null display name throws here and is caught below, which also leads to
                        // the fallback.
                        Intrinsics.checkNotNullExpressionValue(string, "cursor.getString(index)");
                        name = string;
                    } else {
                        Unit unit = Unit.INSTANCE;
                        name = null;
                    }
                } catch (Throwable failure) {
                    try {
                        throw failure;
                    } finally {
                        CloseableKt.closeFinally(cursor, failure);
                    }
                }
                CloseableKt.closeFinally(cursor, null);
            }
            if (name != null) {
                return name;
            }
        } catch (Exception e) {
        }
        String lastPathSegment = uri.getLastPathSegment();
        return lastPathSegment == null ? "undefined" : lastPathSegment;
    }

    public static final String getFilePath(Uri uri) {
        Uri contentUri;
        Intrinsics.checkNotNullParameter(uri, "<this>");
        // Document Uris are routed by authority; a document from any other authority gives null.
        if (DocumentsContract.isDocumentUri(App.companion.getContext(), uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                Intrinsics.checkNotNullExpressionValue(docId, "docId");
                // For example, primary:DCIM/a.jpg splits into primary and DCIM/a.jpg and maps to
                // the external storage directory plus /DCIM/a.jpg. A docId without a colon makes
                // get(1) throw IndexOutOfBoundsException.
                List parts = StringsKt.split(docId, new String[]{":"}, false, 0);
                String type = (String) parts.get(0);
                String relativePath = (String) parts.get(1);
                // The volume name is compared ignoring case; any volume other than primary falls
                // through to null.
                if (StringsKt.equals("primary", type, true)) {
                    return Environment.getExternalStorageDirectory() + "/" + relativePath;
                }
            } else {
                if (isDownloadsDocument(uri)) {
                    Uri parse = Uri.parse("content://downloads/public_downloads");
                    Intrinsics.checkNotNullExpressionValue(docId, "docId");
                    // The downloads docId must parse as a long. Otherwise no path is known and
                    // null is returned.
                    long id;
                    try {
                        id = Long.parseLong(docId);
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    Uri withAppendedId = ContentUris.withAppendedId(parse, id);
                    Intrinsics.checkNotNullExpressionValue(withAppendedId, "withAppendedId(Uri.parse\u2026nloads\"), docId.toLong())");
                    return getDataColumn(withAppendedId, null, null);
                }
                if (isMediaDocument(uri)) {
                    Intrinsics.checkNotNullExpressionValue(docId, "docId");
                    List parts = StringsKt.split(docId, new String[]{":"}, false, 0);
                    String type = (String) parts.get(0);
                    // Each case repeats the check with equals because equal hashes do not prove
                    // equal strings; a type other than audio, image or video gives null.
                    switch (type.hashCode()) {
                        case 93166550:
                            if (type.equals("audio")) {
                                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                break;
                            }
                            return null;
                        case 100313435:
                            if (type.equals("image")) {
                                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                break;
                            }
                            return null;
                        case 112202875:
                            if (type.equals("video")) {
                                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                break;
                            }
                            return null;
                        default:
                            return null;
                    }
                    // The part after the colon is matched against the _id column, so image:57
                    // queries external images for _id 57.
                    String[] selectionArgs = {(String) parts.get(1)};
                    Intrinsics.checkNotNullExpressionValue(contentUri, "contentUri");
                    return getDataColumn(contentUri, "_id=?", selectionArgs);
                }
            }
        } else {
            // Outside documents, content Uris are queried directly and file Uris return their path
            // unchanged; any other scheme gives null.
            if (StringsKt.equals("content", uri.getScheme(), true)) {
                return getDataColumn(uri, null, null);
            }
            if (StringsKt.equals("file", uri.getScheme(), true)) {
                return uri.getPath();
            }
        }
        return null;
    }

    public static final long getFileSize(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        String[] projection = {"_size"};
        // Unlike the other lookups, this query is not wrapped in a try, so a provider failure or a
        // missing _size column propagates to the caller.
        Cursor query = App.companion.getContext().getContentResolver().query(uri, projection, null, null, null);
        if (query != null) {
            Cursor cursor = query;
            Long size = null;
            try {
                if (query.moveToFirst()) {
                    size = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                } else {
                    Unit unit = Unit.INSTANCE;
                }
            } catch (Throwable failure) {
                try {
                    throw failure;
                } finally {
                    CloseableKt.closeFinally(cursor, failure);
                }
            }
            CloseableKt.closeFinally(cursor, null);
            if (size != null) {
                return size;
            }
        }
        // Fallback when the cursor is null or empty: File.length gives 0 for a path that does not
        // exist, and a null path makes the File constructor throw NullPointerException.
        String path = uri.getPath();
        return new File(path).length();
    }

    public static final boolean isDownloadsDocument(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        // Matches the authority exactly, so a null authority gives false; the two checks below
        // work the same way.
        return Intrinsics.areEqual("com.android.providers.downloads.documents", uri.getAuthority());
    }

    public static final boolean isExternalStorageDocument(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        return Intrinsics.areEqual("com.android.externalstorage.documents", uri.getAuthority());
    }

    public static final boolean isMediaDocument(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "<this>");
        return Intrinsics.areEqual("com.android.providers.media.documents", uri.getAuthority());
    }

    // A null text counts as a match.
    public static final boolean containsIgnoreCase(String text, String part) {
        boolean notFound = false;
        if (text != null) {
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            String lowerCase = text.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
            if (lowerCase != null) {
                String lowerPart;
                if (part != null) {
                    Locale partLocale = Locale.getDefault();
                    Intrinsics.checkNotNullExpressionValue(partLocale, "getDefault()");
                    lowerPart = part.toLowerCase(partLocale);
                    Intrinsics.checkNotNullExpressionValue(lowerPart, "this as java.lang.String).toLowerCase(locale)");
                } else {
                    lowerPart = null;
                }
                // A null part is searched as the empty string, which is found at index 0, so it
                // always matches. Example: Photo.JPG and jpg lower to photo.jpg and jpg, found at
                // index 6, giving true.
                if (StringsKt.indexOf(lowerCase, lowerPart == null ? "" : lowerPart, 0, false) == -1) {
                    notFound = true;
                }
            }
        }
        return !notFound;
    }
}
