package app.config

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Build settings that the network layer reads.
 */
object AppConfig {
    /** Pins TLS to the certificates in res/raw (see [RawResourceIds]); the project ships none. */
    const val USE_CA_CERT = false

    /**
     * The one setting that points every client (ApiService, the payment proxy, downloads) at
     * another server, e.g. `-Dpelveza.server=http://127.0.0.1:8080`: scheme, host and port of each
     * request are replaced by its own (ServerUrlInterceptor). Unset, the hosts in the code are used.
     */
    const val SERVER_PROPERTY = "pelveza.server"

    @JvmStatic
    fun serverUrl(): HttpUrl? = System.getProperty(SERVER_PROPERTY)?.toHttpUrlOrNull()

    /** [url] on the server that the setting names (scheme, host and port), as [serverUrl]'s clients send it. */
    @JvmStatic
    fun onServer(url: String): String = serverUrl()?.let {
        url.toHttpUrl().newBuilder().scheme(it.scheme).host(it.host).port(it.port).build().toString()
    } ?: url
}
