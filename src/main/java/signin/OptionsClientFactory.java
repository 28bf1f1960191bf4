/*
 * Client builder for the public sign-in Api. It casts the supplied options to SignInOptions and
 * creates a SignInClientImpl with the boolean argument true.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.GoogleApiClient;
import client.SignInClientImpl;
import common.ClientSettings;

final class OptionsClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        SignInOptions signInOptions = (SignInOptions) options;
        // Null options fall back to DEFAULT, so the client always receives a non-null
        // SignInOptions. Options of any other type fail the cast above.
        if (signInOptions == null) {
            signInOptions = SignInOptions.DEFAULT;
        }

        return new SignInClientImpl(context, looper, true, settings, signInOptions, callbacks, listener);
    }
}
