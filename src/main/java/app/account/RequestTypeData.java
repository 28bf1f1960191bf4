/*
 * Holds one selectable subject/type/subtype combination with its category id and a mutable
 * isSelect flag. All ids are primitive ints, and the constructor requires the three names to be
 * non-null. equals, hashCode and toString cover all eight fields, so flipping isSelect through
 * setSelect changes both equality and the hash. The second constructor applies the isSelect
 * default before delegating.
 */
package app.account;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestTypeData {
    private int subjectId;
    private String subjectName;
    private int typeId;
    private String typeName;
    private int subTypeId;
    private String subTypeName;
    private int categoryId;
    private boolean isSelect;

    /**
     * The name checks run before any assignment, so a null name throws and no field is set.
     */
    public RequestTypeData(int subjectId, String subjectName, int typeId, String typeName, int subTypeId, String subTypeName, int categoryId, boolean isSelect) {
        Intrinsics.checkNotNullParameter(subjectName, "subjectName");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        Intrinsics.checkNotNullParameter(subTypeName, "subTypeName");
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.typeId = typeId;
        this.typeName = typeName;
        this.subTypeId = subTypeId;
        this.subTypeName = subTypeName;
        this.categoryId = categoryId;
        this.isSelect = isSelect;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // isSelect takes part in the comparison, so the same subject/type/subtype entry compares
        // unequal when one copy is selected and the other is not. Code that looks up entries by
        // equals must therefore match the flag too.
        if (!(other instanceof RequestTypeData) || this.subjectId != ((RequestTypeData) other).subjectId || !Intrinsics.areEqual(this.subjectName, ((RequestTypeData) other).subjectName) || this.typeId != ((RequestTypeData) other).typeId || !Intrinsics.areEqual(this.typeName, ((RequestTypeData) other).typeName) || this.subTypeId != ((RequestTypeData) other).subTypeId || !Intrinsics.areEqual(this.subTypeName, ((RequestTypeData) other).subTypeName) || this.categoryId != ((RequestTypeData) other).categoryId || this.isSelect != ((RequestTypeData) other).isSelect) {
            return false;
        }
        return true;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final int getSubjectId() {
        return this.subjectId;
    }

    public final String getSubjectName() {
        return this.subjectName;
    }

    public final int getSubTypeId() {
        return this.subTypeId;
    }

    public final String getSubTypeName() {
        return this.subTypeName;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the multiplier 31, then adds 1 for a
        // selected entry and 0 otherwise. Two entries that differ only in isSelect therefore hash
        // exactly one apart. A set or map keyed by these objects loses track of an entry once
        // setSelect changes it.
        int result = ((((((this.subjectId * 31 + this.subjectName.hashCode()) * 31 + this.typeId) * 31 + this.typeName.hashCode()) * 31 + this.subTypeId) * 31 + this.subTypeName.hashCode()) * 31 + this.categoryId) * 31;
        return result + (this.isSelect ? 1 : 0);
    }

    public final boolean isSelect() {
        return this.isSelect;
    }

    /**
     * The only setter here; as noted above, it changes both equality and the hash.
     */
    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public String toString() {
        return "RequestTypeData(subjectId=" + this.subjectId + ", subjectName=" + this.subjectName + ", typeId=" + this.typeId + ", typeName=" + this.typeName + ", subTypeId=" + this.subTypeId + ", subTypeName=" + this.subTypeName + ", categoryId=" + this.categoryId + ", isSelect=" + this.isSelect + ")";
    }

    // Bit 0x80 of defaultsMask makes isSelect default to false.
    public RequestTypeData(int subjectId, String subjectName, int typeId, String typeName, int subTypeId, String subTypeName, int categoryId, boolean isSelect, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 0x80 forces false whatever isSelect is passed, so mask 0x80 with true gives an
        // unselected entry. Other bits are ignored, and the marker is not read.
        this(subjectId, subjectName, typeId, typeName, subTypeId, subTypeName, categoryId, (defaultsMask & 0x80) != 0 ? false : isSelect);
    }
}
