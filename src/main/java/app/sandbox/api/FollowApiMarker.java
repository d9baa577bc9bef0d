/*
 * Empty marker interface with no members.
 */
package app.sandbox.api;

public interface FollowApiMarker {
}
