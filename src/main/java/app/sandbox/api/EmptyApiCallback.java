/*
 * Final ApiCallback with no body, so it keeps whatever ApiCallback defines.
 */
package app.sandbox.api;

public final class EmptyApiCallback implements ApiCallback {
}
