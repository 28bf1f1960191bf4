/*
 * Client builder for the internal sign-in Api. It hands the options to G_2.a, then creates a
 * SignInClientImpl with the boolean argument false, passing the Bundle from Extras.emptyBundle in
 * place of the options.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import androidx.appcompat.app.G_2;

import api.Api;
import api.GoogleApiClient;
import client.SignInClientImpl;
import common.ClientSettings;

final class DefaultClientFactory extends Api.AbstractClientBuilder {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options, GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener listener) {
        G_2.a(options);
        return new SignInClientImpl(context, looper, false, settings, Extras.emptyBundle(), callbacks, listener);
    }
}
