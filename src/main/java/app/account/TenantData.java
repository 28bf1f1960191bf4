/*
 * Immutable pair of a tenant id and a name, both checked non-null at construction, with equality,
 * hash and text form built from the two fields.
 */
package app.account;

import kotlin.jvm.internal.Intrinsics;

public final class TenantData {
    private final String name;
    private final String tenantId;

    public TenantData(String tenantId, String name) {
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.tenantId = tenantId;
        this.name = name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if ((other instanceof TenantData) && Intrinsics.areEqual(this.tenantId, ((TenantData) other).tenantId) && Intrinsics.areEqual(this.name, ((TenantData) other).name)) {
            return true;
        }
        return false;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTenantId() {
        return this.tenantId;
    }

    @Override
    public int hashCode() {
        // Id hash times 31 plus name hash; tenantId "a" (hash 97) and name "b" (hash 98) give 97 *
        // 31 + 98 = 3105.
        return (this.tenantId.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "TenantData(tenantId=" + this.tenantId + ", name=" + this.name + ")";
    }
}
