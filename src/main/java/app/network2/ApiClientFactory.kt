/*
 * Builds Retrofit service proxies on OkHttp clients that share a Moshi converter and 30-second
 * connect, read and write timeouts. createService goes through buildHttpClient, which adds the
 * auth, optional path-prefix and server-URL interceptors. When AppConfig.USE_CA_CERT is set, it
 * also swaps TLS trust for a key store built from six bundled raw certificates. createPaymentApi
 * builds its own client with the proxy interceptor and no certificate setup. createSslContext
 * stores its trust manager in customTrustManager, which installCertificates reads right after.
 */
package app.network2

import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import app.net.AuthHeaderInterceptor
import app.net.PathPrefixInterceptor
import app.net.ProxyUrlInterceptor
import app.net.ServerUrlInterceptor
import app.config.AppConfig
import app.config.RawResourceIds
import ru.pelveza.App

import android.content.Context

import java.io.IOException
import java.io.InputStream
import java.security.GeneralSecurityException
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.TimeUnit

import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Фабрика для создания Retrofit-клиентов с поддержкой SSL и кастомных interceptor'ов.
 */
class ApiClientFactory {
    /**
     * Stays null until createSslContext reaches its trust-manager step, and a later install
     * overwrites it on the same instance.
     */
    private var customTrustManager: X509TrustManager? = null
    /**
     * OkHttp runs application interceptors in the order they are added, so the auth header comes
     * before the proxy and server-URL interceptors.
     */
    fun createPaymentApi(baseUrl: String): PaymentApi {
        // 30-second timeouts
        val client = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(ProxyUrlInterceptor())
            .addInterceptor(ServerUrlInterceptor())
            .build()
        val retrofit = buildRetrofit(client, baseUrl)
        return retrofit.create(PaymentApi::class.java)
    }
    private fun buildHttpClient(logging: Boolean): OkHttpClient {
        // 30-second timeouts
        val builder = OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor())
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
        // The flag only decides whether PathPrefixInterceptor is added, and no logging interceptor
        // is attached here.
        if (logging) builder.addInterceptor(PathPrefixInterceptor())
        builder.addInterceptor(ServerUrlInterceptor())
        // Certificates are read through App.context, so the application context must be ready
        // before the first client is built.
        if (AppConfig.USE_CA_CERT) {
            installCertificates(App.context, builder)
        }
        return builder.build()
    }
    private fun buildRetrofit(client: OkHttpClient, baseUrl: String): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(createConverterFactory())
            .build()
    }
    /**
     * Every Retrofit instance uses DtoJson.moshi, so adapters registered there apply to all
     * services.
     */
    private fun createConverterFactory(): Converter.Factory = MoshiConverterFactory.create(DtoJson.moshi)
    /**
     * Each call builds a fresh OkHttpClient, and logging defaults to true, so the path prefix is
     * added unless false is passed.
     */
    fun <T : Any> createService(serviceClass: Class<T>, baseUrl: String, logging: Boolean = true): T {
        val httpClient = buildHttpClient(logging)
        return buildRetrofit(httpClient, baseUrl).create(serviceClass)
    }
    private fun installCertificates(context: Context, builder: OkHttpClient.Builder) {
        var sslContext: SSLContext? = null
        try {
            // The argument order fixes the key-store aliases: cacert becomes ca0 and demoPelveZa
            // becomes ca5.
            sslContext = createSslContext(
                context.resources.openRawResource(RawResourceIds.cacert),
                context.resources.openRawResource(RawResourceIds.uecard2022),
                context.resources.openRawResource(RawResourceIds.pelveZa2022),
                context.resources.openRawResource(RawResourceIds.uecard2023),
                context.resources.openRawResource(RawResourceIds.pelveZa2023),
                context.resources.openRawResource(RawResourceIds.demoPelveZa)
            )
        } catch (e: CertificateException) {
            // After any of these failures sslContext stays null, so the builder keeps OkHttp's
            // default TLS setup and the error is only printed.
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        } catch (e: KeyManagementException) {
            e.printStackTrace()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        if (sslContext != null) {
            // The socket factory is paired with the custom trust manager, or with the platform
            // default if none was stored.
            builder.sslSocketFactory(
                sslContext.socketFactory,
                customTrustManager ?: defaultTrustManager()
            )
        }
    }
    private fun defaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the system's default trust store.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // Throws IllegalStateException, listing the managers, unless there is exactly one and
            // it is an X509TrustManager.
            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers:" + Arrays.toString(trustManagers)
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            // Any GeneralSecurityException from getInstance or init becomes an AssertionError
            // without a cause.
            throw AssertionError()
        }
    }
    private fun createSslContext(vararg caInputStreams: InputStream): SSLContext {
        val certFactory = CertificateFactory.getInstance("X.509")
        val certificates: MutableList<Certificate> = ArrayList(caInputStreams.size)
        for (caInput in caInputStreams) {
            // use closes each stream after it is read, and generateCertificate reads only the
            // first certificate from each stream.
            caInput.use { certificates.add(certFactory.generateCertificate(it)) }
        }
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with nulls creates an empty key store to hold only the bundled certificates.
        keyStore.load(null, null)
        for (i in certificates.indices) {
            keyStore.setCertificateEntry("ca$i", certificates[i])
        }
        val tmf =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(keyStore)
        // first throws NoSuchElementException if the factory returns no X509TrustManager.
        customTrustManager = tmf.trustManagers.first { it is X509TrustManager } as X509TrustManager
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers mean no client certificate is offered, and a null SecureRandom uses
        // the default source.
        sslContext.init(null, tmf.trustManagers, null)
        return sslContext
    }
}
