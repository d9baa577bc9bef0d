package app.hybrid.reward.sdk.core.api.request;

/** A request of the SDK as the host's RequestConverter rewrote it. */
public class ConvertedRequest {
}
