/*
 * Walks an ordered list of OkHttp connection specs for one connection attempt, applying the first
 * one the socket supports and remembering where to resume. After a failure, shouldRetry decides
 * whether a later compatible spec exists and whether the error is one that a different TLS setup
 * could fix. A retry then calls selectSpec again, which skips past specs already used and applies
 * the next one in fallback mode. selectSpec must run before shouldRetry, since isTlsCompatible
 * starts false.
 */
package app.crypto.aes;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ProtocolException;
import java.net.UnknownServiceException;
import java.security.cert.CertificateException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;
import javax.net.ssl.SSLSocket;

import okhttp3.ConnectionSpec;
import okhttp3.internal.Internal;

// 为请求提供 TLS 选择
public final class TlsSpecSelector {
    public final List<ConnectionSpec> connectionSpecs;
    /**
     * Index of the first spec not yet tried; selectSpec advances it and it is never reset.
     */
    public int nextModeIndex = 0;
    public boolean isFallback;
    public boolean isTlsCompatible;

    public TlsSpecSelector(List<ConnectionSpec> connectionSpecs) {
        this.connectionSpecs = connectionSpecs;
    }

    public boolean shouldRetry(IOException ioException) {
        // Set even when no retry follows, so any later selectSpec applies its spec as a fallback.
        isFallback = true;
        if (!isTlsCompatible) { // 安全配置不吻合
            return false;
        }
        if (ioException instanceof ProtocolException) { // 协议不支持
            return false;
        }
        if (ioException instanceof InterruptedIOException) {
            return false;
        }
        if (ioException instanceof SSLHandshakeException // 1. SSL 握手失败
                && ioException.getCause() instanceof CertificateException) { // 2. 证书认证异常
            return false;
        }
        if (ioException instanceof SSLPeerUnverifiedException) { // 3. 对端身份未验证
            return false;
        }
        return ioException instanceof SSLHandshakeException // 1. SSL 握手异常
                || ioException instanceof SSLProtocolException; // 2. SSL 协议错误
    }

    public final boolean hasCompatibleSpec(SSLSocket socket) {
        // Scans only untried specs, so when called after selectSpec it tells whether a fallback
        // remains.
        for (int i = nextModeIndex; i < connectionSpecs.size(); i++) {
            ConnectionSpec connectionSpec = connectionSpecs.get(i);
            if (connectionSpec.isCompatible(socket)) { // 检查客户端是否有兼容的安全配置
                return true;
            }
        }
        return false;
    }

    public ConnectionSpec selectSpec(SSLSocket sslSocket) throws UnknownServiceException {
        ConnectionSpec tlsSpec = null;
        // E.g. specs A, B, C with a socket supporting A and C: the first call picks A and sets the
        // index to 1; a retry skips B and picks C, leaving none.
        for (int i = nextModeIndex, size = connectionSpecs.size(); i < size; i++) {
            ConnectionSpec spec = connectionSpecs.get(i);
            if (spec.isCompatible(sslSocket)) {
                nextModeIndex = i + 1; // 切换到当前安全配置的下一个安全配置
                tlsSpec = spec;
                break;
            }
        }
        if (tlsSpec == null) { // 匹配不到安全配置
            throw new UnknownServiceException("Unable to find acceptable protocols. isFallback="
                    + isFallback + ", modes=" + connectionSpecs
                    + ", supported protocols=" + Arrays.toString(sslSocket.getEnabledProtocols()));
        }
        isTlsCompatible = hasCompatibleSpec(sslSocket); // 是否还有可回退的安全配置
        // 配置 Socket
        Internal.applyConnectionSpec(tlsSpec, sslSocket, isFallback);
        return tlsSpec;
    }
}
