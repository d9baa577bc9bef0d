package hybrid.bridge.core.api.method;

/**
 * Base of the SDK's JS-bridge methods, which the pages call by name. The host's config hands the
 * SDK the method classes it adds; the methods themselves come with the SDK's web page.
 */
public abstract class JsBridgeMethod {
}
