/*
 * Describes one attached file: an optional Android Uri plus text id, size, name and type. The
 * default-arguments constructor fills an omitted size and name from the uri through UriHelpersKt.
 * A caller can therefore build an item from a uri and a type alone and assign the id later with
 * setFileId. Equality and hash cover all five fields, including the mutable fileId.
 */
package app.payment;

import app.support2.UriHelpersKt;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemFile {

    @NotNull
    private String fileId;

    @NotNull
    private String fileName;

    @NotNull
    private String fileSize;

    /**
     * Has no getter and no default value; both constructors require it.
     */
    @NotNull
    private String fileType;

    @Nullable
    private Uri uri;

    public ItemFile(@Nullable Uri uri, @NotNull String fileId, @NotNull String fileSize, @NotNull String fileName, @NotNull String fileType) {
        Intrinsics.checkNotNullParameter(fileId, "fileId");
        Intrinsics.checkNotNullParameter(fileSize, "fileSize");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        this.uri = uri;
        this.fileId = fileId;
        this.fileSize = fileSize;
        this.fileName = fileName;
        this.fileType = fileType;
    }

    // Default-arguments constructor: bits 1, 2, 4 and 8 of the mask mark omitted uri, fileId, fileSize and fileName.
    public ItemFile(Uri uri, String fileId, String fileSize, String fileName, String fileType, int mask, DefaultConstructorMarker marker) {
        // Size and name defaults are computed from the already-defaulted uri, so mask 13 (1, 4 and
        // 8) gives a null uri, the size text null and an empty name. With bit 2 set, an omitted id
        // becomes an empty string.
        this((mask & 1) != 0 ? null : uri,
                (mask & 2) != 0 ? "" : fileId,
                (mask & 4) != 0 ? defaultFileSize((mask & 1) != 0 ? null : uri) : fileSize,
                (mask & 8) != 0 ? defaultFileName((mask & 1) != 0 ? null : uri) : fileName,
                fileType);
    }

    // Size in kilobytes as text; "null" when there is no uri.
    private static String defaultFileSize(Uri uri) {
        // Integer division truncates, so a getFileSize result of 2599 gives "2". Boxing into Long
        // lets String.valueOf print the number.
        return String.valueOf(uri != null ? Long.valueOf(UriHelpersKt.getFileSize(uri) / 1000) : null);
    }

    private static String defaultFileName(Uri uri) {
        String displayName = null;
        if (uri != null) {
            displayName = UriHelpersKt.getDisplayName(uri);
        }
        // Falls back to an empty name both when there is no uri and when getDisplayName returns
        // null.
        return displayName == null ? "" : displayName;
    }

    @NotNull
    public final String getFileId() {
        return this.fileId;
    }

    @NotNull
    public final String getFileName() {
        return this.fileName;
    }

    @NotNull
    public final String getFileSize() {
        return this.fileSize;
    }

    @Nullable
    public final Uri getUri() {
        return this.uri;
    }

    /**
     * fileId is the only field that can change after construction. Since it feeds equals and
     * hashCode, an item held in a hash-based collection has to be taken out before this call and
     * put back after it.
     */
    public final void setFileId(@NotNull String fileId) {
        Intrinsics.checkNotNullParameter(fileId, "<set-?>");
        this.fileId = fileId;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ItemFile)) {
            return false;
        }
        ItemFile itemFile = (ItemFile) other;
        return Intrinsics.areEqual(this.uri, itemFile.uri) && Intrinsics.areEqual(this.fileId, itemFile.fileId) && Intrinsics.areEqual(this.fileSize, itemFile.fileSize) && Intrinsics.areEqual(this.fileName, itemFile.fileName) && Intrinsics.areEqual(this.fileType, itemFile.fileType);
    }

    public int hashCode() {
        Uri uri = this.uri;
        // A null uri contributes 0 to the hash.
        return ((((((((uri == null ? 0 : uri.hashCode()) * 31) + this.fileId.hashCode()) * 31) + this.fileSize.hashCode()) * 31) + this.fileName.hashCode()) * 31) + this.fileType.hashCode();
    }

    @NotNull
    public String toString() {
        return "ItemFile(uri=" + this.uri + ", fileId=" + this.fileId + ", fileSize=" + this.fileSize + ", fileName=" + this.fileName + ", fileType=" + this.fileType + ")";
    }
}
