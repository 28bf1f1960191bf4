/*
 * Holds one account entry offered for choice in a bottom sheet: account id, pay code, name,
 * address and a select flag. The four strings are fixed once built, because only select has a
 * setter. Equality and hash cover all five fields, so toggling select through setSelect changes
 * both.
 */
package app.payment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountBottomSheetItem {

    @NotNull
    private String accountId;
    @NotNull
    private String payCode;
    @NotNull
    private String name;
    @NotNull
    private String address;
    /**
     * The only field with a setter; the four strings cannot change after construction.
     */
    private boolean select;

    public AccountBottomSheetItem(@NotNull String accountId, @NotNull String payCode, @NotNull String name, @NotNull String address, boolean select) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(payCode, "payCode");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        this.accountId = accountId;
        this.payCode = payCode;
        this.name = name;
        this.address = address;
        this.select = select;
    }

    // Default-arguments constructor: bit 16 of the mask means "select" was omitted.
    public AccountBottomSheetItem(String accountId, String payCode, String name, String address, boolean select, int mask, DefaultConstructorMarker marker) {
        // Only select can be defaulted: mask 16 gives select false whatever value was passed, any
        // other mask bits are not checked here, and the four strings must still be non-null.
        this(accountId, payCode, name, address, (mask & 16) != 0 ? false : select);
    }

    @NotNull
    public final String getAccountId() {
        return this.accountId;
    }

    @NotNull
    public final String getAddress() {
        return this.address;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    @NotNull
    public final String getPayCode() {
        return this.payCode;
    }

    public final boolean getSelect() {
        return this.select;
    }

    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountBottomSheetItem)) {
            return false;
        }
        AccountBottomSheetItem accountBottomSheetItem = (AccountBottomSheetItem) other;
        // Strings are compared with Intrinsics.areEqual, which follows String.equals, so two
        // distinct objects with the same texts and flag are equal.
        return Intrinsics.areEqual(this.accountId, accountBottomSheetItem.accountId) && Intrinsics.areEqual(this.payCode, accountBottomSheetItem.payCode) && Intrinsics.areEqual(this.name, accountBottomSheetItem.name) && Intrinsics.areEqual(this.address, accountBottomSheetItem.address) && this.select == accountBottomSheetItem.select;
    }

    /**
     * Because select feeds equals and hashCode, changing it on an item used as a key in a
     * hash-based collection leaves the item filed under its old hash.
     */
    public final void setSelect(boolean select) {
        this.select = select;
    }

    public int hashCode() {
        // Combines the fields with multiplier 31 in declaration order; select adds 1 when true and
        // 0 when false, so two items differing only in select have hashes one apart.
        int result = ((((((this.accountId.hashCode() * 31) + this.payCode.hashCode()) * 31) + this.name.hashCode()) * 31) + this.address.hashCode()) * 31;
        boolean selected = this.select;
        int selectHash = selected ? 1 : 0;
        if (selected) {
            selectHash = 1;
        }
        return result + selectHash;
    }

    @NotNull
    public String toString() {
        return "AccountBottomSheetItem(accountId=" + this.accountId + ", payCode=" + this.payCode + ", name=" + this.name + ", address=" + this.address + ", select=" + this.select + ")";
    }
}
