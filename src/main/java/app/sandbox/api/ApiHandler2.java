package app.sandbox.api;

/**
 * The dispatch as its callers see it: one call in, the result of handling it out.
 */
public interface ApiHandler2 {
    ApiInvokeResult handle(ApiInvokeInfo apiInvokeInfo);
}
