package app.network2

import B3.B_2
import l4.G_2
import l4.i_2
import m4.a_2
import app.net.AuthHeaderInterceptor
import app.net.PathPrefixInterceptor
import app.net.ProxyUrlInterceptor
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
     * Builds its own client rather than calling buildHttpClient, so no certificates are installed
     * here.
     */
    fun createPaymentApi(baseUrl: String): PaymentApi {
        // 30-second timeouts
        val client = B_2.a_2()
            .a(AuthHeaderInterceptor())
            .c(30, TimeUnit.SECONDS)
            .H(30, TimeUnit.SECONDS)
            .Q(30, TimeUnit.SECONDS)
            .a(ProxyUrlInterceptor())
            .b()
        val retrofit = buildRetrofit(client, baseUrl)
        return retrofit.b(PaymentApi::class.java)
    }
    private fun buildHttpClient(logging: Boolean): B_2 {
        // 30-second timeouts
        val builder = B_2.a_2()
            .a(AuthHeaderInterceptor())
            .c(30, TimeUnit.SECONDS)
            .H(30, TimeUnit.SECONDS)
            .Q(30, TimeUnit.SECONDS)
        // The logging flag only decides whether PathPrefixInterceptor is added.
        if (logging) builder.a(PathPrefixInterceptor())
        if (AppConfig.USE_CA_CERT) {
            installCertificates(App.context, builder)
        }
        return builder.b()
    }
    private fun buildRetrofit(client: B_2, baseUrl: String): G_2 {
        return G_2.b_2()
            .c(baseUrl)
            .f(client)
            .a(createConverterFactory())
            .d()
    }
    private fun createConverterFactory(): i_2.a_2 = a_2.f()
    fun <T : Any> createService(serviceClass: Class<T>, baseUrl: String, logging: Boolean = true): T {
        val httpClient = buildHttpClient(logging)
        return buildRetrofit(httpClient, baseUrl).b(serviceClass)
    }
    private fun installCertificates(context: Context, builder: B_2.a_2) {
        var sslContext: SSLContext? = null
        try {
            sslContext = createSslContext(
                context.resources.openRawResource(RawResourceIds.cacert),
                context.resources.openRawResource(RawResourceIds.uecard2022),
                context.resources.openRawResource(RawResourceIds.pelveZa2022),
                context.resources.openRawResource(RawResourceIds.uecard2023),
                context.resources.openRawResource(RawResourceIds.pelveZa2023),
                context.resources.openRawResource(RawResourceIds.demoPelveZa)
            )
        } catch (e: CertificateException) {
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
        // If any certificate step failed, sslContext stays null and the builder keeps its default
        // TLS settings.
        if (sslContext != null) {
            builder.P(
                sslContext.socketFactory,
                defaultTrustManager()
            )
        }
    }
    private fun defaultTrustManager(): X509TrustManager {
        try {
            val trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // A null KeyStore makes the factory use the platform's default CA set.
            trustManagerFactory.init(null as KeyStore?)
            val trustManagers = trustManagerFactory.trustManagers
            // check throws IllegalStateException, which the GeneralSecurityException catch below
            // does not catch.
            check(trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                "Unexpected default trust managers:" + Arrays.toString(trustManagers)
            }
            return trustManagers[0] as X509TrustManager
        } catch (e: GeneralSecurityException) {
            // Every GeneralSecurityException becomes an AssertionError, so callers see no checked
            // exception.
            throw AssertionError()
        }
    }
    private fun createSslContext(vararg caInputStreams: InputStream): SSLContext {
        val certFactory = CertificateFactory.getInstance("X.509")
        val certificates: MutableList<Certificate> = ArrayList(caInputStreams.size)
        for (caInput in caInputStreams) {
            // use closes each stream once its certificate is parsed, even when parsing throws.
            caInput.use { certificates.add(certFactory.generateCertificate(it)) }
        }
        val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
        // Loading with null creates an empty key store; setCertificateEntry throws
        // KeyStoreException on one never loaded.
        keyStore.load(null, null)
        for (i in certificates.indices) {
            // Aliases ca0, ca1, … follow argument order; distinct aliases keep any certificate
            // from overwriting another.
            keyStore.setCertificateEntry("ca$i", certificates[i])
        }
        val tmf =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(keyStore)
        val sslContext = SSLContext.getInstance("TLS")
        // Null key managers send no client certificate; null SecureRandom uses the default source.
        sslContext.init(null, tmf.trustManagers, null)
        return sslContext
    }
}
