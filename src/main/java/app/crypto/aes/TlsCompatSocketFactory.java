/*
 * SSLSocketFactory that wraps a TLS context whose trust checks defer to the platform's default
 * trust manager. After creating each socket it sets the enabled protocol list, chosen once per
 * process in the static block from the SDK level. If the context cannot be built, the delegate
 * stays null and every factory method returns null.
 */
package app.crypto.aes;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class TlsCompatSocketFactory extends SSLSocketFactory {
    /**
     * Null when the constructor failed; every override checks it.
     */
    public SSLSocketFactory delegate;
    /**
     * Static and shared by all instances, assigned once when the class loads.
     */
    public static String[] enabledProtocols;

    private static final String TLS = "TLS";
    /**
     * Below SDK 16 only TLSv1 is enabled; the other two lists hold three protocol versions each.
     */
    private static final String[] TLS_ENABLE_PROTOCOLS_8_LOWER= new String[]{"TLSv1"};
    private static final String[] TLS_ENABLE_PROTOCOLS_8_9 = new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"};
    private static final String[] TLS_ENABLE_PROTOCOLS_8_UPPER = new String[]{"TLSv1", "TLSv1.1", "TLSv1.2"};
    /**
     * Each call looks up the system trust manager anew. getAcceptedIssuers returns an empty array
     * instead of throwing when that lookup fails.
     */
    public static final X509TrustManager TRUST_MANAGER = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] certs, String s) throws CertificateException {
            systemTrustManager().checkClientTrusted(certs, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] certs, String s) throws CertificateException {
            systemTrustManager().checkServerTrusted(certs, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            try {
                return systemTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    // Looks up the platform's default X509 trust manager
    private static X509TrustManager systemTrustManager() throws CertificateException {
        try {
            // Initialising with a null KeyStore selects the platform's default trust store. The
            // first X509 manager found is returned.
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            // Wrapped so that the trust manager methods can rethrow under their
            // CertificateException signature.
            throw new CertificateException(e);
        }
        throw new CertificateException("No X509TrustManager available");
    }

    public TlsCompatSocketFactory() {
        try {
            // No key managers means no client certificate is offered; any failure is swallowed and
            // leaves delegate null.
            SSLContext sslContext = SSLContext.getInstance(TLS);
            sslContext.init(null, new TrustManager[]{TRUST_MANAGER}, new SecureRandom());
            delegate = sslContext.getSocketFactory();
        } catch (Exception ignored) {
        }
    }

    public static void enableTlsProtocols(Socket socket) {
        // Sockets that are not SSLSockets, including null, are left untouched.
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket(socket, host, port, autoClose);
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Null when no delegate exists.
        return delegate != null ? delegate.getDefaultCipherSuites() : null;
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate != null ? delegate.getSupportedCipherSuites() : null;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket(host, port);
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket(host, port, localAddress, localPort);
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket(host, port);
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket(address, port, localAddress, localPort);
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    @Override
    public Socket createSocket() throws IOException {
        Socket ssocket = null;
        if (delegate != null) {
            ssocket = delegate.createSocket();
            enableTlsProtocols(ssocket);
        }
        return ssocket;
    }

    static {
        // Examples: SDK 30 takes the first branch, SDK 21 the second, and SDK 15 falls through to
        // TLSv1 only.
        if (Build.VERSION.SDK_INT >= 26) {
            enabledProtocols = TLS_ENABLE_PROTOCOLS_8_UPPER;
        } else if (Build.VERSION.SDK_INT >= 16) {
            enabledProtocols = TLS_ENABLE_PROTOCOLS_8_9;
        } else {
            enabledProtocols = TLS_ENABLE_PROTOCOLS_8_LOWER;
        }
    }
}
