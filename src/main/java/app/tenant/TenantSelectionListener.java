package app.tenant;

import app.account.TenantData;

/** Told which management company the user picked on the tenant list (TenantSelectionScreen). */
public interface TenantSelectionListener {
    void onTenantSelected(TenantData tenant);
}
