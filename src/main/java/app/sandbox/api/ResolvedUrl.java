package app.sandbox.api;

/**
 * What a UrlResolver finds for a call: the handler that serves its API name.
 */
public abstract class ResolvedUrl {
    public abstract ApiInvokeResult invokeApi(ApiInvokeInfo apiInvokeInfo);
}
