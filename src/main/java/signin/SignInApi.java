/*
 * Static sign-in Api descriptors. The public api pairs OptionsClientFactory with one client key,
 * and the private internalApi pairs DefaultClientFactory with a separate key.
 */
package signin;

import api.Api;

import com.google.android.gms.common.api.Scope;

public abstract class SignInApi {

    public static final Api.AbstractClientBuilder clientBuilder = new OptionsClientFactory();

    private static final Api.AbstractClientBuilder internalClientBuilder = new DefaultClientFactory();

    private static final Scope profileScope = new Scope("profile");

    private static final Scope emailScope = new Scope("email");

    /**
     * Separate ClientKey instances let the two Api entries be told apart, even though both build
     * SignInClientImpl.
     */
    private static final Api.ClientKey clientKey = new Api.ClientKey();

    private static final Api.ClientKey internalClientKey = new Api.ClientKey();

    public static final Api api = new Api("SignIn.API", clientBuilder, clientKey);

    private static final Api internalApi = new Api("SignIn.INTERNAL_API", internalClientBuilder, internalClientKey);

}
