/*
 * Options handed to SignInClientImpl. The private constructor stores fixed defaults, so every
 * instance, DEFAULT included, carries the same values. equals and hashCode are written against
 * those constants instead of fields, which keeps the two consistent with each other.
 */
package signin;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Objects;

public final class SignInOptions implements Api.ApiOptions {

    public static final SignInOptions DEFAULT;

    private final boolean primaryFlag;

    private final boolean secondaryFlag;

    private final String serverClientId;

    private final boolean tertiaryFlag;

    private final String accountName;

    private final String hostedDomain;

    private final boolean extraFlag;

    private final Long primaryId;

    private final Long secondaryId;

    static {
        // A Builder is created and discarded before DEFAULT is assigned. Every argument passed for
        // DEFAULT is false or null.
        new Builder();
        DEFAULT = new SignInOptions(false, false, null, false, null, null, false, null, null);
    }

    // The arguments are not stored; every instance holds the default values.
    private SignInOptions(boolean primaryFlag, boolean secondaryFlag, String serverClientId, boolean tertiaryFlag, String accountName, String hostedDomain, boolean extraFlag, Long primaryId, Long secondaryId) {
        this.primaryFlag = false;
        this.secondaryFlag = false;
        this.serverClientId = null;
        this.tertiaryFlag = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.extraFlag = false;
        this.primaryId = null;
        this.secondaryId = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        // Every pair compared is null with null, so any two SignInOptions are equal. This matches
        // every instance holding identical values.
        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // Hashes a fixed array, so every instance has the same hash code, as equals requires.
        return Objects.hashCode(new Object[]{Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null, null, null, null});
    }

    public static final class Builder {
    }
}
