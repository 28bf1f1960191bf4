/*
 * An Api client for sign-in that accepts a SignInCallbacks listener and can disconnect.
 */
package signin;

import api.Api;
import client.SignInCallbacks;

public interface SignInService extends Api.Client {
    void setListener(SignInCallbacks callbacks);

    void disconnect();
}
