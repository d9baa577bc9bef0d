/*
 * An interface with no members, usable only as a type tag.
 */
package app.sandbox.api;

public interface EmptyMarker {
}
