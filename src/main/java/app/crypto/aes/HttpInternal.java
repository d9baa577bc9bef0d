/*
 * Declares abstract hooks for adding lenient header lines and name/value pairs to a
 * Headers.Builder, comparing addresses, getting, deduplicating, storing and idling connections in
 * a pool, configuring TLS on an SSL socket, and reading a code from a response. Callers reach them
 * through one shared static instance.
 */
package app.crypto.aes;

import com.bytedance.pangrowth.net.k3.Headers;
import com.bytedance.pangrowth.net.k3.Response;

import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class HttpInternal {
    /**
     * Nothing in this class assigns it, so it stays null, and calls through it fail, until code
     * elsewhere sets a subclass instance.
     */
    public static HttpInternal instance;

    public abstract void addLenientLine(Headers.Builder builder, String line);

    public abstract void addLenientPair(Headers.Builder builder,String name,String value);

    public abstract boolean equalsNonHost(Address address, Address address1);

    public abstract RouteDatabase routeDatabase(ConnectionPool connectionPool);

    public abstract Connection getConnection(ConnectionPool connectionPool,Address address, CallContext callContext, Chain chain);

    public abstract Socket deduplicate(ConnectionPool connectionPool, Address address, CallContext callContext);

    public abstract void put(ConnectionPool connectionPool, Connection connection);

    public abstract boolean connectionBecameIdle(ConnectionPool connectionPool, Connection connection);

    public abstract void configureTls(ConnectionSpec connectionSpec, SSLSocket sslSocket, boolean isFallback);

    public abstract int code(Response.oOO0 response);

}
