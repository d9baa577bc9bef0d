package app.hybrid.reward.sdk.core.api.request;

/** A request of the SDK as it stands before the host's RequestConverter rewrites it. */
public class RawRequest {
}
