/*
 * Indexes CA certificates by subject name so that the CA that signed a given certificate can be
 * found. The constructor maps each subject principal to an insertion-ordered set of CA
 * certificates with that subject. findByIssuerAndSignature looks up the set for the certificate's
 * issuer principal and returns the first CA whose public key verifies the certificate's signature,
 * or null.
 */
package certificates;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CaCertificateIndex implements TrustRootIndex {

    /**
     * Keys are subject principals and values are LinkedHashSets, so several CAs sharing one
     * subject are all kept and are tried in the order they were passed in.
     */
    private final Map certsByIssuer;

    public CaCertificateIndex(X509Certificate... caCerts) {
        super();

        Map index = new LinkedHashMap();
        for (int i = 0, length = caCerts.length; i < length; i++) {
            X509Certificate caCert = caCerts[i];
            X500Principal subjectDistinguishedName = caCert.getSubjectX500Principal();

            Set set = (Set) index.get(subjectDistinguishedName);
            if (set == null) {
                set = new LinkedHashSet();
                index.put(subjectDistinguishedName, set);
            }
            set.add(caCert);

        }

        this.certsByIssuer = index;
    }

    @Override public X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        X500Principal issuerDistinguishedName = cert.getIssuerX500Principal();

        Set set = (Set) certsByIssuer.get(issuerDistinguishedName);
        if (set != null) {
            for (Object iter: set) {
                Object certA = iter;
                X509Certificate caCert = (X509Certificate) certA;
                // Any exception from verify moves on to the next CA with the same subject. Null is
                // returned only when no CA has that subject or none of them verifies.
                try {
                    cert.verify(caCert.getPublicKey());
                    return (X509Certificate) certA;
                } catch (Exception ignored) {

                }
            }
        }

        return null;
    }

    @Override public boolean equals(Object o) {
        return o == this
                || o instanceof CaCertificateIndex
                && ((CaCertificateIndex) o).certsByIssuer.equals(this.certsByIssuer);
    }

    @Override public int hashCode() {
        return certsByIssuer.hashCode();
    }
}
