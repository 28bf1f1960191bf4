/*
 * Abstract step that reduces a certificate chain for a hostname. create asks the platform
 * singleton for the concrete cleaner that matches a given trust manager.
 */
package certificates;

import platform.Platform;

import java.util.List;

import javax.net.ssl.X509TrustManager;

import runtime.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CertificateCleaner {

    public static final Companion Companion = new Companion(null);

    public abstract List cleanChain(List chain, String hostname);

    public static final class Companion {

        private Companion() {
            super();
        }

        public final CertificateCleaner create(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            return Platform.Companion.get().buildCertificateCleaner(trustManager);
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one and
         * is the one used to build the static Companion field.
         */
        public Companion(DefaultConstructorMarker doneVar) {

            this();
        }
    }
}
