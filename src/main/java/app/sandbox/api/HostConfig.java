package app.sandbox.api;

/**
 * The host's configuration for the mini-app runtime; the host sets nothing beyond the defaults.
 */
public final class HostConfig {
}
