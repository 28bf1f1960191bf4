/*
 * Holds one request record as a mutable value object: its account and user ids, status, category,
 * subject/type/subtype ids and names, creation date, contact details, text and rating. The full
 * constructor rejects null for every String except email, and the only nullable fields are the
 * three Integer ids, createDate and email. equals, hashCode and toString cover all nineteen
 * fields, so two instances are equal only when every field matches. Only some fields have setters,
 * and those for non-null Strings repeat the constructor's null check. The second constructor fills
 * in defaults before delegating to the first.
 */
package app.account;

import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RequestData {
    private String accountId;
    private String userId;
    private int status;
    private int categoryId;
    private String requestId;
    /**
     * Null is allowed here and in typeId, subTypeId, createDate and email; equals treats two nulls
     * as equal and hashCode hashes a null as 0.
     */
    private Integer subjectId;
    private String subjectName;
    private Integer typeId;
    private String typeName;
    private Integer subTypeId;
    private String subTypeName;
    private String statusName;
    private Date createDate;
    private String title;
    private String name;
    private String email;
    private String phoneNumber;
    private String text;
    private int rating;

    /**
     * Every non-null String argument is checked before any assignment, so a null among them throws
     * and no field is set; the ints need no check and the nullable fields are stored as given.
     */
    public RequestData(String accountId, String userId, int status, int categoryId, String requestId, Integer subjectId, String subjectName, Integer typeId, String typeName, Integer subTypeId, String subTypeName, String statusName, Date createDate, String title, String name, String email, String phoneNumber, String text, int rating) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(requestId, "requestId");
        Intrinsics.checkNotNullParameter(subjectName, "subjectName");
        Intrinsics.checkNotNullParameter(typeName, "typeName");
        Intrinsics.checkNotNullParameter(subTypeName, "subTypeName");
        Intrinsics.checkNotNullParameter(statusName, "statusName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(text, "text");
        this.accountId = accountId;
        this.userId = userId;
        this.status = status;
        this.categoryId = categoryId;
        this.requestId = requestId;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.typeId = typeId;
        this.typeName = typeName;
        this.subTypeId = subTypeId;
        this.subTypeName = subTypeName;
        this.statusName = statusName;
        this.createDate = createDate;
        this.title = title;
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.text = text;
        this.rating = rating;
    }

    /**
     * Compares field by field and returns false at the first mismatch; Intrinsics.areEqual copes
     * with null on either side, so two null emails count as equal. Setters such as setName and
     * setEmail change the result, so an instance mutated while it sits in a HashSet or serves as a
     * HashMap key can no longer be found there.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestData) || !Intrinsics.areEqual(this.accountId, ((RequestData) other).accountId) || !Intrinsics.areEqual(this.userId, ((RequestData) other).userId) || this.status != ((RequestData) other).status || this.categoryId != ((RequestData) other).categoryId || !Intrinsics.areEqual(this.requestId, ((RequestData) other).requestId) || !Intrinsics.areEqual(this.subjectId, ((RequestData) other).subjectId) || !Intrinsics.areEqual(this.subjectName, ((RequestData) other).subjectName) || !Intrinsics.areEqual(this.typeId, ((RequestData) other).typeId) || !Intrinsics.areEqual(this.typeName, ((RequestData) other).typeName) || !Intrinsics.areEqual(this.subTypeId, ((RequestData) other).subTypeId) || !Intrinsics.areEqual(this.subTypeName, ((RequestData) other).subTypeName) || !Intrinsics.areEqual(this.statusName, ((RequestData) other).statusName) || !Intrinsics.areEqual(this.createDate, ((RequestData) other).createDate) || !Intrinsics.areEqual(this.title, ((RequestData) other).title) || !Intrinsics.areEqual(this.name, ((RequestData) other).name) || !Intrinsics.areEqual(this.email, ((RequestData) other).email) || !Intrinsics.areEqual(this.phoneNumber, ((RequestData) other).phoneNumber) || !Intrinsics.areEqual(this.text, ((RequestData) other).text) || this.rating != ((RequestData) other).rating) {
            return false;
        }
        return true;
    }

    public final int getCategoryId() {
        return this.categoryId;
    }

    public final Date getCreateDate() {
        return this.createDate;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final int getRating() {
        return this.rating;
    }

    public final int getStatus() {
        return this.status;
    }

    public final String getStatusName() {
        return this.statusName;
    }

    public final Integer getSubjectId() {
        return this.subjectId;
    }

    public final String getSubjectName() {
        return this.subjectName;
    }

    public final Integer getSubTypeId() {
        return this.subTypeId;
    }

    public final String getSubTypeName() {
        return this.subTypeName;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Integer getTypeId() {
        return this.typeId;
    }

    public final String getTypeName() {
        return this.typeName;
    }

    public final String getUserId() {
        return this.userId;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * Folds the fields in declaration order with the multiplier 31 and adds 0 for each null
     * nullable field. hashCode is called directly on the non-null Strings, which relies on the
     * null checks in the constructor and setters. Overflow simply wraps. Any field added to equals
     * must also be added here, so that equal objects keep equal hashes.
     */
    @Override
    public int hashCode() {
        int result = ((((((this.accountId.hashCode() * 31) + this.userId.hashCode()) * 31) + this.status) * 31) + this.categoryId) * 31;
        result = (result + this.requestId.hashCode()) * 31;
        result = (result + (this.subjectId == null ? 0 : this.subjectId.hashCode())) * 31;
        result = (result + this.subjectName.hashCode()) * 31;
        result = (result + (this.typeId == null ? 0 : this.typeId.hashCode())) * 31;
        result = (result + this.typeName.hashCode()) * 31;
        result = (result + (this.subTypeId == null ? 0 : this.subTypeId.hashCode())) * 31;
        result = (result + this.subTypeName.hashCode()) * 31;
        result = (result + this.statusName.hashCode()) * 31;
        result = (result + (this.createDate == null ? 0 : this.createDate.hashCode())) * 31;
        result = (result + this.title.hashCode()) * 31;
        result = (result + this.name.hashCode()) * 31;
        result = (result + (this.email != null ? this.email.hashCode() : 0)) * 31;
        result = (result + this.phoneNumber.hashCode()) * 31;
        result = (result + this.text.hashCode()) * 31;
        return result + this.rating;
    }

    public final void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Unlike the other String setters this one accepts null, which matches the nullable email
     * field that equals and hashCode already handle.
     */
    public final void setEmail(String email) {
        this.email = email;
    }

    /**
     * Throws on null just as the constructor does, so hashCode's direct name.hashCode() call
     * cannot fail.
     */
    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }

    public final void setPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "<set-?>");
        this.phoneNumber = phoneNumber;
    }

    /**
     * The Integer id setters take null without a check; hashCode maps a null id to 0.
     */
    public final void setSubjectId(Integer subjectId) {
        this.subjectId = subjectId;
    }

    public final void setSubjectName(String subjectName) {
        Intrinsics.checkNotNullParameter(subjectName, "<set-?>");
        this.subjectName = subjectName;
    }

    public final void setSubTypeId(Integer subTypeId) {
        this.subTypeId = subTypeId;
    }

    public final void setSubTypeName(String subTypeName) {
        Intrinsics.checkNotNullParameter(subTypeName, "<set-?>");
        this.subTypeName = subTypeName;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }

    public final void setTypeId(Integer typeId) {
        this.typeId = typeId;
    }

    public final void setTypeName(String typeName) {
        Intrinsics.checkNotNullParameter(typeName, "<set-?>");
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        // Prints every field, including name, email, phoneNumber and text, so any log line built
        // from this string carries those contact details.
        return "RequestData(accountId=" + this.accountId + ", userId=" + this.userId + ", status=" + this.status + ", categoryId=" + this.categoryId + ", requestId=" + this.requestId + ", subjectId=" + this.subjectId + ", subjectName=" + this.subjectName + ", typeId=" + this.typeId + ", typeName=" + this.typeName + ", subTypeId=" + this.subTypeId + ", subTypeName=" + this.subTypeName + ", statusName=" + this.statusName + ", createDate=" + this.createDate + ", title=" + this.title + ", name=" + this.name + ", email=" + this.email + ", phoneNumber=" + this.phoneNumber + ", text=" + this.text + ", rating=" + this.rating + ")";
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public RequestData(String accountId, String userId, int status, int categoryId, String requestId, Integer subjectId, String subjectName, Integer typeId, String typeName, Integer subTypeId, String subTypeName, String statusName, Date createDate, String title, String name, String email, String phoneNumber, String text, int rating, int defaultsMask, DefaultConstructorMarker marker) {
        // For example, defaultsMask 0x24 sets bits 0x4 and 0x20, so status becomes 0 and subjectId
        // null while every other argument passes through unchanged. A defaulted String field gets
        // a non-null value, so the delegated constructor's null checks never trip on it. The
        // marker argument is not read.
        this((defaultsMask & 1) != 0 ? "" : accountId, (defaultsMask & 2) != 0 ? "" : userId, (defaultsMask & 4) != 0 ? 0 : status, (defaultsMask & 8) != 0 ? 0 : categoryId,
                (defaultsMask & 0x10) != 0 ? "" : requestId, (defaultsMask & 0x20) != 0 ? null : subjectId, (defaultsMask & 0x40) != 0 ? "" : subjectName,
                (defaultsMask & 0x80) != 0 ? null : typeId, (defaultsMask & 0x100) != 0 ? "" : typeName, (defaultsMask & 0x200) != 0 ? null : subTypeId,
                (defaultsMask & 0x400) != 0 ? "" : subTypeName, (defaultsMask & 0x800) != 0 ? "" : statusName, (defaultsMask & 0x1000) != 0 ? null : createDate,
                (defaultsMask & 0x2000) != 0 ? "" : title, (defaultsMask & 0x4000) != 0 ? "" : name, (defaultsMask & 0x8000) != 0 ? null : email,
                (defaultsMask & 0x10000) != 0 ? "" : phoneNumber, (defaultsMask & 0x20000) != 0 ? "" : text, (defaultsMask & 0x40000) != 0 ? 0 : rating);
    }
}
