package app.crypto.aes;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface DnsResolver {
    /**
     * Returns the IP addresses of {@code hostname}.
     */
    List<InetAddress> lookup(String hostname);

    /** A DNS that uses {@link InetAddress#getAllByName} to ask the underlying operating system to
     *  lookup IP addresses.
     */
    DnsResolver SYSTEM = new DnsResolver() {
        @Override
        public List<InetAddress> lookup(String hostname) {
            try {
                // A null hostname is reported as UnknownHostException, not passed to getAllByName.
                if (hostname == null) throw new UnknownHostException("hostname == null");
                try {
                    return Arrays.asList(InetAddress.getAllByName(hostname));
                } catch (NullPointerException e) {
                    UnknownHostException unknownHostException =
                            new UnknownHostException("Broken system behaviour for dns lookup of " + hostname);
                    unknownHostException.initCause(e);
                    throw unknownHostException;
                }
            } catch (Throwable thrown) {
                // Callers receive the original throwable, not a wrapper, even though lookup
                // declares no exceptions.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows checked exceptions unchanged, since lookup declares none.
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
}
