/*
 * Declares an empty final class that no other class can extend.
 */
package app.sandbox.api;

public final class EmptyPlaceholder {
}
