/*
 * Declares an empty interface that any class can implement.
 */
package app.sandbox.api;

public interface MarkerInterface {
}
