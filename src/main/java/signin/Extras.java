/*
 * Abstract Api.ApiOptions base whose static emptyBundle method is declared to return a Bundle.
 */
package signin;

import android.os.Bundle;

import com.google.android.gms.common.api.Api;

public abstract class Extras implements Api.ApiOptions {
    public static Bundle emptyBundle() {
        throw new NoSuchMethodError();
    }
}
