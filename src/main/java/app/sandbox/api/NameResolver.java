package app.sandbox.api;

/**
 * Turns a name into the part a caller keys by.
 */
public interface NameResolver {
    String resolve(String name);
}
