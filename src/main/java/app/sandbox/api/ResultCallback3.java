package app.sandbox.api;

/**
 * Hears how an anti-addiction check ended (EventReporter.reportResult gives the codes).
 */
public interface ResultCallback3 {
    void onResult(int code);
}
