/*
 * Holds the R.id values of the toolbar, the input layouts, the consent box and the register button
 * under camelCase names. Each constant is the generated id, so an id renamed in a layout must be
 * renamed here too.
 */
package app.resources;

import ru.pelveza.R;

/** View ids under the names that the project's code reads. */
public final class ViewIds {
    public static final int toolbar = R.id.toolbar;
    public static final int tenantLayout = R.id.tenant_layout;
    public static final int accountLayout = R.id.account_layout;
    public static final int surnameLayout = R.id.surname_layout;
    public static final int emailLayout = R.id.email_layout;
    public static final int passwordLayout = R.id.password_layout;
    public static final int passwordConfirmLayout = R.id.password_confirm_layout;
    public static final int consentCheckBox = R.id.consent_check_box;
    public static final int registerButton = R.id.register_button;

    private ViewIds() {
    }
}
