/*
 * Holds one selectable request type: a fixed id and name with a selection flag that setSelect can
 * toggle in place. Because equals and hashCode rest on the id alone, toggling the flag has no
 * effect on either.
 */
package app.payment;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemTypeRequest {

    private final int id;
    @NotNull
    private final String name;
    private boolean isSelect;

    public ItemTypeRequest(int id, @NotNull String name, boolean isSelect) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.isSelect = isSelect;
    }

    public final int getId() {
        return this.id;
    }

    @NotNull
    public final String getName() {
        return this.name;
    }

    public final boolean getIsSelect() {
        return this.isSelect;
    }

    public final void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    // Items are identified by id only.
    public boolean equals(@Nullable Object other) {
        return other == this || ((other instanceof ItemTypeRequest) && ((ItemTypeRequest) other).id == this.id);
    }

    public int hashCode() {
        // Returning the id itself keeps the hash consistent with the id-only equals. name and
        // isSelect play no part, so toggling selection does not move an item within a hash-based
        // collection.
        return this.id;
    }

    @NotNull
    public String toString() {
        return "ItemTypeRequest(id=" + this.id + ", name=" + this.name + ", isSelect=" + this.isSelect + ")";
    }
}
