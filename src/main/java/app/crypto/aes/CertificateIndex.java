/*
 * Indexes trusted certificates by subject name so that a certificate's issuer can be found. The
 * constructor groups each certificate under its subject principal. findByIssuerAndSignature looks
 * up the group keyed by the certificate's issuer name and returns the first member whose public
 * key verifies the signature. Equality and hashing depend only on that map.
 */
package app.crypto.aes;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import okhttp3.internal.tls.TrustRootIndex;

public final class CertificateIndex implements TrustRootIndex {
    /**
     * Insertion-ordered, so candidates for one subject are tried in constructor order; an
     * identical certificate passed twice is stored once.
     */
    public final Map<X500Principal, Set<X509Certificate>> certsBySubject = new LinkedHashMap<>();

    public CertificateIndex(X509Certificate... certificateArray) {
        for(int length = certificateArray.length, i = 0; i < length; ++i) {
            X509Certificate certificate = certificateArray[i];
            X500Principal subjectX500Principal = certificate.getSubjectX500Principal();
            Set<X509Certificate> set = certsBySubject.get(subjectX500Principal);
            if(set == null) {
                set = new LinkedHashSet<>(1);
                certsBySubject.put(subjectX500Principal, set);
            }

            set.add(certificate);
        }
    }

    @Override
    public X509Certificate findByIssuerAndSignature(X509Certificate certificate) {
        X500Principal issuerX500Principal = certificate.getIssuerX500Principal();
        Set<X509Certificate> set = certsBySubject.get(issuerX500Principal);
        if(set == null) {
            return null;
        }
        for(X509Certificate issuer : set) {
            PublicKey publicKey = issuer.getPublicKey();

            // verify throws when the key doesn't match, so any exception moves on to the next
            // candidate. Null results when no subject matches or no candidate verifies.
            try {
                certificate.verify(publicKey);
                return issuer;
            } catch(Exception ignored) {
            }
        }

        return null;
    }

    @Override
    public boolean equals(Object other) {
        // Two indexes are equal when their subject-to-certificate maps hold the same entries.
        boolean result = true;
        if(other == this) {
            return true;
        } else {
            if(!(other instanceof CertificateIndex)) {
                result = false;
            } else if(!((CertificateIndex) other).certsBySubject.equals(certsBySubject)) {
                result = false;
            }

            return result;
        }
    }

    @Override
    public int hashCode() {
        return certsBySubject.hashCode();
    }
}
