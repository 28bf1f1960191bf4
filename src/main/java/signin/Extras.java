package signin;

import android.os.Bundle;

import api.Api;

public abstract class Extras implements Api.ApiOptions {
    /**
     * DefaultClientFactory calls this where the other builder passes SignInOptions.
     */
    public static Bundle emptyBundle() {
        throw new NoSuchMethodError();
    }
}
